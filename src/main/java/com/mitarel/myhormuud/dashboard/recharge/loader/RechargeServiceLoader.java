/*
 * Builds an EVC bundle purchase from loader arguments and sends it with buyBundleEvc, with the
 * result parsed as a PaymentStatusModel. The network type is taken from the device at the time the
 * request is built.
 */
package com.mitarel.myhormuud.dashboard.recharge.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.NetworkUtils;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.recharge.loader.model.PaymentArg;
import com.mitarel.myhormuud.payments.model.PaymentStatusModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class RechargeServiceLoader extends BaseNetLoader<PaymentStatusModel> {

    public RechargeServiceLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<PaymentStatusModel>> getRequest(Bundle args) {
        // A missing "product" key yields 0, and that id is sent as is.
        int productId = args.getInt("product");

        String evcNumber = args.getString("phone");
        // Falls back to the "phone" value only when "rechargeNumber" is absent or null; an empty
        // string is kept, unlike the OCS loader.
        String phoneNumber = args.getString("rechargeNumber", evcNumber);

        PaymentArg arg = new PaymentArg();
        arg.mEvcNumber = evcNumber;
        arg.mRechargeNumber = phoneNumber;
        // mPinCode is never set here, so the request goes out without a pin value.
        arg.mNetwork = NetworkUtils.INSTANCE.getNetworkType(getContext());

        return mApi.buyBundleEvc(productId, arg);
    }
}
