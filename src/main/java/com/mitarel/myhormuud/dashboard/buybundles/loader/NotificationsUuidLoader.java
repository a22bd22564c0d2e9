/*
 * Fetches one offer's details by sending a UUID to confirmNotification and returns them as an
 * OfferDataModel, which the inbound offer screen displays.
 */
package com.mitarel.myhormuud.dashboard.buybundles.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.OfferDataModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class NotificationsUuidLoader extends BaseNetLoader<OfferDataModel> {
    public static final String BUNDLE_UUID_NOTIFICATIONS = "BUNDLE_UUID_NOTIFICATIONS";

    public NotificationsUuidLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<OfferDataModel>> getRequest(Bundle args) {
        // A missing key yields null, which is passed on unchanged.
        String uuid = args.getString(BUNDLE_UUID_NOTIFICATIONS);
        return mApi.confirmNotification(uuid);
    }
}
