/*
 * Adds auth, device and locale headers to each OkHttp request, and renews the access token once
 * when the server reports error code 105. intercept reads the active account's token and the
 * stored device id from Db, sends the request, then peeks at the response body for the error code.
 * On 105 it calls the refresh endpoint synchronously, stores both new tokens under the active
 * account, and resends the same builder with the new bearer value.
 */
package com.mitarel.myhormuud.core.interceptor;

import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.adapter.model.RefreshTokenModel;
import com.mitarel.myhormuud.general.AccountAttributes;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.model.RefreshTokenRequest;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.io.IOException;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AuthHeaderInterceptor implements Interceptor {
    /**
     * The server interface is fetched from this Provider only on the refresh path, not when the
     * interceptor is built.
     */
    private Provider<MitarelServer> mApi;
    private Db mDb;
    private Gson mGson;

    public AuthHeaderInterceptor(Provider<MitarelServer> api, Db db, Gson gson) {
        mApi = api;
        mDb = db;
        mGson = gson;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // The builder keeps the original method and body, and it is reused for the retry, so every
        // header added here carries over to the second send.
        Request.Builder requestBuilder = original.newBuilder()
                .method(original.method(), original.body());
        // Only the token of the account flagged active=1 is used; with no matching row the request
        // goes out without an Authorization header.
        Cursor cursor = mDb.select("SELECT attr.keyValue FROM AccountAttribute attr INNER JOIN Account acc ON acc.active=1 AND acc._id=attr.account_id AND attr.keyfield=?", new String[]{AccountAttributes.ATTRIBUTE_TOKEN});
        if (cursor.moveToFirst()) {
            requestBuilder.header("Authorization", "Bearer " + cursor.getString(0));
        }
        cursor.close();

        // The device id is a general attribute, not tied to any account.
        cursor = mDb.select("SELECT keyValue FROM GeneralAttribute WHERE keyfield=?", new String[]{AccountAttributes.DEVICE_ID});
        if (cursor.moveToFirst()) {
            requestBuilder.header("deviceId", cursor.getString(0));
        }
        cursor.close();

        requestBuilder.header("Accept-Language", Utils.getCurrentLocale(MitarelApp.getApp()));

        Request request = requestBuilder.build();

        Response mainResponse = chain.proceed(request);
        String currentRequestUrl = request.url().toString();
        boolean retry = false;

        try {
            // Error code 105 means the access token is invalid; renew it with the refresh token
            JSONObject responseError = new JSONObject(mainResponse.peekBody(Long.MAX_VALUE).string());
            // A missing errorCode becomes -1, which never matches 105.
            int errorCode = responseError.has("errorCode") ? responseError.getInt("errorCode") : -1;
            // A refresh-endpoint request that gets 105 is returned as is, so it cannot start
            // another refresh.
            if (errorCode == 105
                    && !currentRequestUrl.contains("token/refresh")){
                Cursor getRefreshToken = mDb.select("SELECT attr.keyValue FROM AccountAttribute attr INNER JOIN Account acc " +
                        "ON acc.active=1 AND acc._id=attr.account_id AND attr.keyfield=?",
                        new String[]{AccountAttributes.REFRESH_TOKEN});

                try {
                if (getRefreshToken.moveToFirst()) {
                    String refreshToken = getRefreshToken.getString(0);

                    Log.d("HeaderInterceptor","refreshToken found");
                    RefreshTokenRequest requestReftoken = new RefreshTokenRequest();
                    requestReftoken.mRefreshToken = refreshToken;
                    // execute() blocks the interceptor's thread; if the call fails, body() is null
                    // and the next line throws into the outer catch before retry is set.
                    retrofit2.Response<BaseResultModel<RefreshTokenModel>> response = mApi.get().refreshToken(requestReftoken).execute();
                    Log.d("HeaderInterceptor","response "+response);

                    String newAccessToken = response.body().getData().getAccessToken();
                    String newRefreshToken = response.body().getData().getRefreshToken();

                    // The account name of the active row is read so both REPLACE statements
                    // resolve the same account id.
                    Cursor accSelect = mDb.select("SELECT account FROM Account " +
                            "WHERE active=1");
                    if (accSelect.moveToFirst())
                    {
                        String accName = accSelect.getString(0);

                        mDb.execSQL("REPLACE INTO AccountAttribute(account_id, keyfield, keyValue) VALUES ((SELECT _id FROM Account WHERE account=? LIMIT 1),?,?)",
                                accName, AccountAttributes.ATTRIBUTE_TOKEN, newAccessToken );
                        mDb.execSQL("REPLACE INTO AccountAttribute(account_id, keyfield, keyValue) VALUES ((SELECT _id FROM Account WHERE account=? LIMIT 1),?,?)",
                                accName, AccountAttributes.REFRESH_TOKEN , newRefreshToken);
                        // header() replaces the earlier Authorization value on the builder, so the
                        // retry carries the new token.
                        requestBuilder.header("Authorization", "Bearer " + newAccessToken);
                    }
                    accSelect.close();
                }
                } finally {
                    getRefreshToken.close();
                }

                // retry original api call again
                retry = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (retry) {
            // The first response is closed to release it before the chain proceeds a second time;
            // only one retry is ever made.
            mainResponse.close();
            return chain.proceed(requestBuilder.build());
        }

        return mainResponse;
    }
}
