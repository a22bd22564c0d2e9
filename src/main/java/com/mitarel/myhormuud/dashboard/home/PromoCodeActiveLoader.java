/*
 * Batch network loader that fetches OTP expiry data from the server and reports from it whether
 * promo codes are enabled. prepareRequestBatch registers one query under KEY_OTP_EXPIRE. When the
 * batch succeeds, onSuccess copies the promo flag from that response into the result's
 * ConfirmModel before the base class finishes handling it.
 */
package com.mitarel.myhormuud.dashboard.home;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetBatchLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.sign_in.loader.model.OtpExpireModel;
import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.AbstractMap;

import retrofit2.Response;

public class PromoCodeActiveLoader extends BaseNetBatchLoader<PromoCodeActiveLoader.ConfirmModel> {
    public PromoCodeActiveLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected BaseResultModel<ConfirmModel> onSuccess(String requestId, BaseResultModel<ConfirmModel> result, Object data, Response<? extends BaseResultModel<?>> response) {
        // The cast relies on getData returning the OtpExpireModel from the one registered request.
        // result.getData() must already hold a ConfirmModel, or the assignment below throws
        // NullPointerException.
        OtpExpireModel otpExpireModel = (OtpExpireModel) getData(data);
        result.getData().promoEnabled = otpExpireModel.mPromoEnabled;
        return super.onSuccess(requestId, result, data, response);
    }

    @Override
    protected void prepareRequestBatch(AbstractMap<String, AbsBaseNetBatchLoader.NetworkQuery<?>> requests, Bundle args) {
        requests.put("KEY_OTP_EXPIRE", new AbsBaseNetBatchLoader.NetworkQuery<>(mApi.getExpireOtp()));
    }

    public static class ConfirmModel {
        /**
         * Boxed Boolean, so besides true or false it can also be null.
         */
        public Boolean promoEnabled;
    }
}
