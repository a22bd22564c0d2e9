/*
 * Sends one subscribe or unsubscribe request for a single service, chosen from the loader's
 * Bundle, and yields the server's Boolean result.
 */
package com.mitarel.myhormuud.dashboard.myvas.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.myvas.model.SubscriptionArg;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class SubscriptionServiceLoader extends BaseNetLoader<Boolean> {

    public static final String SERVICE_ID = "SERVICE_ID";
    public static final String IS_SUBSCRIBE = "IS_SUBSCRIBE";

    public SubscriptionServiceLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<Boolean>> getRequest(Bundle args) {
        String serviceId = args.getString(SERVICE_ID, "");
        // Without IS_SUBSCRIBE the flag is false, so the request becomes an unsubscribe; a missing
        // SERVICE_ID is sent as an empty offer string.
        boolean flag = args.getBoolean(IS_SUBSCRIBE, false);
        SubscriptionArg subscriptionArg = new SubscriptionArg();
        subscriptionArg.mOffer = serviceId;
        return (flag) ? mApi.subscribe(subscriptionArg) : mApi.unsubscribe(subscriptionArg);
    }
}
