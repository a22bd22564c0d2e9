/*
 * Loader that asks the server to delete one notification. The id comes from the argument bundle,
 * and the base loader runs the call and delivers its Boolean result.
 */
package com.mitarel.myhormuud.dashboard.notifications.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class DeleteNotificationLoader extends BaseNetLoader<Boolean> {
    /**
     * Key under which callers put the notification id into the loader's argument bundle.
     */
    public static String BUNDLE_NOTIFICATION_ID = "BUNDLE_NOTIFICATION_ID";

    public DeleteNotificationLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<Boolean>> getRequest(Bundle bundle) {
        // If the bundle has no value under this key, getString returns null and that null is
        // passed on to deleteNotification.
        String notificationId = bundle.getString(BUNDLE_NOTIFICATION_ID);
        return mApi.deleteNotification(notificationId);
    }
}
