/*
 * Subscribes to an offer through the EVC endpoint. The offer id goes in the call, and the phone
 * number goes inside a PaymentArg body. The response is a PaymentStatusModel.
 */
package com.mitarel.myhormuud.dashboard.buybundles.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.recharge.loader.model.PaymentArg;
import com.mitarel.myhormuud.payments.model.PaymentStatusModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class Offer4uSubscribeLoaderEvc extends BaseNetLoader<PaymentStatusModel> {
    public static final String BUNDLE_OFFER_EVC_PHONE_NUMBER = "BUNDLE_OFFER_EVC_PHONE_NUMBER";
    /**
     * Its value, "BUNDLE_OFFER_ID", differs from the OCS loader's "BUNDLE_OCS_ID", so each loader
     * reads only its own key.
     */
    public static final String BUNDLE_OFFER_ID_EVC = "BUNDLE_OFFER_ID";

    public Offer4uSubscribeLoaderEvc(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<PaymentStatusModel>> getRequest(Bundle args) {
        String id = args.getString(BUNDLE_OFFER_ID_EVC);
        String evc = args.getString(BUNDLE_OFFER_EVC_PHONE_NUMBER);

        // Only the EVC number is set on the payment argument.
        PaymentArg arg = new PaymentArg();
        arg.mEvcNumber = evc;

        return mApi.subscribeOffer4uEvC(id,arg);
    }
}
