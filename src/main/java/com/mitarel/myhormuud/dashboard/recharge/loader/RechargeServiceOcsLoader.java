/*
 * Builds an OCS bundle purchase from loader arguments and sends it with buyBundleOcs, giving only
 * the target number and the current network type. Unlike the EVC loader, no EVC number is sent.
 */
package com.mitarel.myhormuud.dashboard.recharge.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mitarel.myhormuud.NetworkUtils;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.payments.model.PaymentStatusModel;
import com.mitarel.myhormuud.payments.ocs.model.PaymentOcsArg;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class RechargeServiceOcsLoader extends BaseNetLoader<PaymentStatusModel> {

    public RechargeServiceOcsLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<PaymentStatusModel>> getRequest(Bundle args) {
        int productId = args.getInt("product");
        // Defaults to null so the emptiness check below covers both a missing key and an empty
        // value.
        String rechargeNumber = args.getString("rechargeNumber", null);
        String phone = args.getString("phone", "");
        PaymentOcsArg arg = new PaymentOcsArg();

        // A null or empty recharge number falls back to "phone"; for example, rechargeNumber ""
        // with phone set sends the phone value, and with neither key present "" is sent instead of
        // null.
        if (!TextUtils.isEmpty(rechargeNumber)) {
            arg.mRechargeNumber = rechargeNumber;
        } else {
            arg.mRechargeNumber = phone;
        }
        arg.mNetwork = NetworkUtils.INSTANCE.getNetworkType(getContext());

        return mApi.buyBundleOcs(productId, arg);
    }
}
