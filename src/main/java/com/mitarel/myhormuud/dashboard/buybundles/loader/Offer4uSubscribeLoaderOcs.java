/*
 * Subscribes to an offer through the OCS endpoint, sending only the offer id and returning a
 * PaymentStatusModel.
 */
package com.mitarel.myhormuud.dashboard.buybundles.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.payments.model.PaymentStatusModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class Offer4uSubscribeLoaderOcs extends BaseNetLoader<PaymentStatusModel> {

    public static final String BUNDLE_OFFER_ID_OCS = "BUNDLE_OCS_ID";


    public Offer4uSubscribeLoaderOcs(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<PaymentStatusModel>> getRequest(Bundle args) {
        // The id arrives as a string; the inbound fragment converts its int offerId with
        // String.valueOf.
        String id = args.getString(BUNDLE_OFFER_ID_OCS);
        return mApi.subscribeOffer4uOcS(id);
    }
}
