/*
 * Loader that requests one page of notifications from the server. The page argument is read from
 * the loader bundle under the key "pageArg", and the base loader runs the call and delivers a
 * pagination model.
 */
package com.mitarel.myhormuud.dashboard.notifications.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.notifications.adapter.model.NotificationModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class NotificationLoader extends BaseNetLoader<BasePaginationModel<NotificationModel>> {

    public NotificationLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);

    }

    @Override
    protected Call<BaseResultModel<BasePaginationModel<NotificationModel>>> getRequest(Bundle bundle) {
        // The literal key "pageArg" must match the key the caller used when building the bundle;
        // if nothing is stored under it, a null argument reaches getNotifications.
        PageArgs args = bundle.getParcelable("pageArg");
        return mApi.getNotifications(args);
    }
}
