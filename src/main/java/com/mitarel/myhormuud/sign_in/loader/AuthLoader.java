package com.mitarel.myhormuud.sign_in.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetBatchLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.sign_in.loader.model.AuthModel;
import com.mitarel.myhormuud.sign_in.loader.model.OtpExpireModel;
import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.AbstractMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs two requests as one batch: the login, whose String result goes to otpCode, and the OTP
 * expiry settings. Each result fills its part of one shared ConfirmModel.
 */
public class AuthLoader extends BaseNetBatchLoader<AuthLoader.ConfirmModel> {

    public static final String BUNDLE_PHONE_NUMBER = "number";

    public AuthLoader(final Context context,
                      final Bundle args,
                      final Db db,
                      final MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected void prepareRequestBatch(final AbstractMap<String, AbsBaseNetBatchLoader.NetworkQuery<?>> q,
                                       final Bundle args) {
        // Only the number is sent with the login; no code is set at this step.
        final String number = args.getString(BUNDLE_PHONE_NUMBER);

        AuthModel mParametr = new AuthModel();
        mParametr.setNumber(number);
        final Call<BaseResultModel<String>> login = mApi.login(mParametr);
        final AbsBaseNetBatchLoader.NetworkQuery<String> pr = new AbsBaseNetBatchLoader.NetworkQuery<>(login);
        q.put("KEY_PROFILE", pr);

        final AbsBaseNetBatchLoader.NetworkQuery<OtpExpireModel> ne = new AbsBaseNetBatchLoader.NetworkQuery<>(mApi.getExpireOtp());
        q.put("KEY_OTP_EXPIRE", ne);
    }

    @Override
    protected BaseResultModel<ConfirmModel> onSuccess(final String loaderKey,
                                                      final BaseResultModel<ConfirmModel> model,
                                                      final Object loaderData,
                                                      final Response<? extends BaseResultModel<?>> response) {
        // Keys must match the ones put in prepareRequestBatch; any other key leaves the model
        // unchanged.
        switch (loaderKey) {
            case "KEY_PROFILE":
                // Expects model.getData() to already hold a ConfirmModel; a null one throws
                // NullPointerException here.
                model.getData().otpCode = getData(loaderData);
                break;
            case "KEY_OTP_EXPIRE":
                OtpExpireModel r = getData(loaderData);
                model.getData().expire = r.mOtpExpiry;
                model.getData().expire = r.mOtpResendExpiry;
                model.getData().senderSms = r.mSmsSender;
                model.getData().promoEnabled = r.mPromoEnabled;
                break;
        }
        return super.onSuccess(loaderKey, model, loaderData, response);
    }

    /**
     * Each field stays null until the request that fills it succeeds.
     */
    public static class ConfirmModel {
        public String otpCode;
        public Integer expire;
        public String senderSms;
        public Boolean promoEnabled;
    }
}
