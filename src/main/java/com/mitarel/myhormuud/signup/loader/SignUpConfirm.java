/*
 * Confirms a sign-up by sending the number and code from the bundle, then records the account
 * locally. getRequest builds the argument and keeps it in mArg, and onSuccess reads that same
 * number, so getRequest must run first. On success it makes sure an active Account row exists,
 * then writes the returned token, the refresh token and a SIM-info attribute into
 * AccountAttribute.
 */
package com.mitarel.myhormuud.signup.loader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.general.AccountAttributes;
import com.mitarel.myhormuud.signup.model.SignUpConfirmArgModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;
import retrofit2.Response;

public class SignUpConfirm extends BaseNetLoader<String> {

  public static final String BUNDLE_MSISDN = "msisdn";
  public static final String BUNDLE_CODE = "code";


  private SignUpConfirmArgModel mArg;

  public SignUpConfirm(Context context, Bundle args, Db db, MitarelServer api) {
    super(context, args, db, api);
  }

  @Override
  protected BaseResultModel<String> onSuccess(BaseResultModel<String> data,
      Response<BaseResultModel<String>> response) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("account", mArg.mNumber);
    Cursor cursor = mDb
        .select("SELECT 1 FROM Account WHERE account=?",
            new String[]{mArg.mNumber});
    // The row is inserted only when the lookup finds none, so a repeated confirmation for the same
    // number adds no second Account row.
    if (!cursor.moveToFirst()) {
      mDb.insert("Account", null, contentValues);
    }
    cursor.close();

    // Runs for new and existing rows alike, so an account that was inactive becomes active.
    mDb.execSQL("UPDATE Account SET active=1 WHERE account=?",
        mArg.mNumber);

    // Each attribute row takes account_id from a subquery on Account, which finds the row ensured
    // above; REPLACE INTO is SQLite's INSERT OR REPLACE.
    mDb.execSQL(
        "REPLACE INTO AccountAttribute(account_id, keyfield, keyValue)"
            + " VALUES ((SELECT _id FROM Account WHERE account=? LIMIT 1),?,?)", mArg.mNumber,
        AccountAttributes.ATTRIBUTE_TOKEN, data.getData());
    mDb.execSQL(
            "REPLACE INTO AccountAttribute(account_id, keyfield, keyValue)"
                    + " VALUES ((SELECT _id FROM Account WHERE account=? LIMIT 1),?,?)", mArg.mNumber,
        AccountAttributes.REFRESH_TOKEN, data.getRefreshToken());
    mDb.execSQL(
            "REPLACE INTO AccountAttribute(account_id, keyfield, keyValue)"
                    + " VALUES ((SELECT _id FROM Account WHERE account=? LIMIT 1),?,?)", mArg.mNumber,
            com.mitarel.myhormuud.dashboard.account.AccountAttributes.SIM_INFO_SENT, data.getData());
    return super.onSuccess(data, response);
  }

  @Override
  protected Call<BaseResultModel<String>> getRequest(Bundle bundle) {
    mArg = new SignUpConfirmArgModel();
    mArg.mNumber = bundle.getString(BUNDLE_MSISDN);
    mArg.mCode = bundle.getString(BUNDLE_CODE);

    return mApi.registerConfirm(mArg);
  }
}
