/*
 * Loader that sends the logout request and, on success, clears local session state. It resets the
 * token-refresh flag and the active account's SIM and device "sent" markers to 0, marks every
 * active account inactive, and unsubscribes from the ALL_USERS messaging topic.
 */
package com.mitarel.myhormuud.dashboard.loader;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.account.AccountAttributes;
import com.mitarel.myhormuud.firebase.SomnetFirebaseMessagingService;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;
import retrofit2.Response;

public class LogoutLoader extends BaseNetLoader<Void> {

    public LogoutLoader(Context context, Bundle bundle, Db db, MitarelServer api) {
        super(context, bundle, db, api);
    }

    @Override
    protected boolean isExpectedResult(Void result) {
        // Any Void result counts as expected, so a successful response is never rejected here.
        return true;
    }

    @Override
    protected Call<BaseResultModel<Void>> getRequest(Bundle bundle) {
        return mApi.logout();
    }

    @Override
    protected BaseResultModel<Void> onSuccess(BaseResultModel<Void> data, Response<BaseResultModel<Void>> response) {
        // reset the FCM token refresh flag
        mDb.execSQL("REPLACE INTO GeneralAttribute(keyValue,keyfield) VALUES(0,?)", SomnetFirebaseMessagingService.TOKEN_REFRESH);

        // The subquery finds the active account's _id, so these two rows must be written before
        // the UPDATE below clears active. Otherwise account_id would be NULL.
        mDb.execSQL("REPLACE INTO AccountAttribute(account_id, keyfield, keyValue) VALUES ((SELECT _id FROM Account WHERE active=1 LIMIT 1),?,?)", AccountAttributes.SIM_INFO_SENT, "0");
        mDb.execSQL("REPLACE INTO AccountAttribute(account_id, keyfield, keyValue) VALUES ((SELECT _id FROM Account WHERE active=1 LIMIT 1),?,?)", AccountAttributes.DEVICE_INFO_SENT, "0");

        // Runs after the attribute resets, because they depend on an account still being active.
        mDb.execSQL("UPDATE Account SET active=0 WHERE active=1");

        FirebaseMessaging.getInstance().unsubscribeFromTopic("ALL_USERS");
        // Local cleanup runs first, then the base class builds the returned result.
        return super.onSuccess(data, response);
    }
}
