package com.mitarel.myhormuud.sign_in.loader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.firebase.SomnetFirebaseMessagingService;
import com.mitarel.myhormuud.general.AccountAttributes;
import com.mitarel.myhormuud.sign_in.loader.model.AuthModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;
import retrofit2.Response;

public class AuthConfirmLoader extends BaseNetLoader<String> {

    public static final String BUNDLE_CODE = "code";
    private AuthModel mParametr;

    public AuthConfirmLoader(final Context context,
                             final Bundle args,
                             final Db db,
                             final MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<String>> getRequest(final Bundle args) {
        // Kept in a field because onSuccess writes the account rows for this same number.
        mParametr = new AuthModel();
        mParametr.setNumber(args.getString(AuthLoader.BUNDLE_PHONE_NUMBER));
        String code = args.getString(BUNDLE_CODE);
        mParametr.setCode(code);
        return mApi.loginConfirm(mParametr);
    }

    @Override
    protected BaseResultModel<String> onSuccess(final BaseResultModel<String> model,
                                                final Response<BaseResultModel<String>> response) {
        ContentValues cv = new ContentValues();
        cv.put("account", mParametr.getNumber());
        // Insert only if absent, so an existing account keeps its _id, which the attribute rows
        // point to.
        Cursor c = mDb.select("SELECT 1 FROM Account WHERE account=?", new String[]{mParametr.getNumber()});
        if (!c.moveToFirst()) {
            mDb.insert("Account", null, cv);
        }
        c.close();
        // Marks this account active; the token queries read only rows with active=1.
        mDb.execSQL("UPDATE Account SET active=1 WHERE account=?", mParametr.getNumber());
        // The subquery resolves the _id found or inserted above, so these writes must come after
        // the insert.
        mDb.execSQL("REPLACE INTO AccountAttribute(account_id, keyfield, keyValue) " +
                "VALUES ((SELECT _id FROM Account WHERE account=? LIMIT 1),?,?)", mParametr.getNumber(), AccountAttributes.ATTRIBUTE_TOKEN, model.getData());
        mDb.execSQL("REPLACE INTO AccountAttribute(account_id, keyfield, keyValue) " +
                "VALUES ((SELECT _id FROM Account WHERE account=? LIMIT 1),?,?)", mParametr.getNumber(), AccountAttributes.REFRESH_TOKEN, model.getRefreshToken());
        mDb.execSQL("REPLACE INTO GeneralAttribute(keyValue,keyfield) VALUES(1,?)",
                SomnetFirebaseMessagingService.TOKEN_REFRESH);
        // Runs after the Db writes, on every successful confirmation.
        FirebaseMessaging.getInstance().subscribeToTopic("ALL_USERS");
        return model;
    }

}
