/*
 * Pushes locally stored state to the server and records each outcome as a '1' or '0' flag in the
 * database. dispatchToken first publishes the saved push token, but only while its refresh flag is
 * '1'. It then sends an install request keyed by a generated device id until that succeeds. For a
 * signed-in active account, it also sends the SIM codes and the IMEI with the phone model, once
 * each. Every network call blocks on execute(), and a failed step leaves its flag unset or '0', so
 * it is tried again on the next dispatch.
 */
package com.mitarel.myhormuud.firebase;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import com.mitarel.library.db.AbsDb;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.account.AccountAttributes;
import com.mitarel.myhormuud.sign_in.loader.model.InstallAppArg;
import com.mitarel.myhormuud.stats.SimCardInfoHelper;
import com.mitarel.myhormuud.stats.model.IMEIModel;
import com.mitarel.myhormuud.stats.model.IMSIModel;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.io.IOException;
import java.util.UUID;

/**
 * This class send token related request. Like it send token, install request and IMSI and IMEI related info
 */
public class FirebaseTokenDispatcher extends AbsTokenDispatcher {

    /**
     * Holds the GeneralAttribute and AccountAttribute flag rows that every step reads and writes.
     */
    AbsDb mDb;
    MitarelServer mApi;
    SimCardInfoHelper mInfoHelper;

    public FirebaseTokenDispatcher(AbsDb db, MitarelServer api) {
        mDb = db;
        mApi = api;
        // The helper is built from the application returned by MitarelApp.getApp() at construction
        // time.
        mInfoHelper = new SimCardInfoHelper(MitarelApp.getApp());
    }

    @Override
    public void dispatchToken() {
        String selectSql;
        String[] selectionArgs;

        // The query returns the saved token only when a TOKEN_REFRESH row with value '1' also
        // exists. With no saved token, or a refresh flag of '0', the cursor is empty and
        // publishing is skipped.
        selectSql = "SELECT keyValue FROM GeneralAttribute WHERE keyfield=? " +
                "AND EXISTS(SELECT 1 FROM GeneralAttribute WHERE keyfield=? AND keyValue='1')";

        selectionArgs = new String[]{SomnetFirebaseMessagingService.TOKEN,
                        SomnetFirebaseMessagingService.TOKEN_REFRESH};

        Cursor c = mDb.select(selectSql, selectionArgs);
        ContentValues cv = new ContentValues();

        // All flag writes below share one transaction. Writes made before an IOException are
        // still committed.
        mDb.beginTransaction();
        try {
            if (c.moveToFirst()) {
                String token = c.getString(0);

                // An IOException here skips every later step. The refresh flag then stays '1', so
                // the token is published again next time.
                BaseResultModel result =
                        mApi.publishTocken(token).execute().body();

                // A null body, or any result other than 'ok' (case ignored), counts as a failure.
                boolean tokenSent =
                        ( null != result && "ok".equalsIgnoreCase(result.getResult()));

                cv.put("keyfield", SomnetFirebaseMessagingService.TOKEN_REFRESH);
                // Success clears the refresh flag to '0'; failure rewrites '1', keeping the token
                // queued for the next dispatch.
                cv.put("keyValue", tokenSent ? "0" : "1");
                mDb.replace("GeneralAttribute",
                        null,
                        cv);
            }

            c.close();

            //Check if we already sent the install request
            selectSql = "SELECT 1 FROM GeneralAttribute WHERE keyfield=? AND keyValue='1'";
            selectionArgs = new String[]{"INSTALL_REQUEST_SENT"};
            c = mDb.select(selectSql, selectionArgs);

            // A missing row and a row holding '0' both mean the install request has not gone out
            // yet.
            if (!c.moveToFirst()) {
                //Okay, did we created the device id ?
                String deviceId = fetchDeviceId();
                // On first use, fetchDeviceId stores a new random UUID, so this check skips only
                // when a saved id is empty.
                if (!TextUtils.isEmpty(deviceId)) {
                    cv.clear();
                    InstallAppArg params = new InstallAppArg();
                    params.mDeviceId = deviceId;

                    BaseResultModel<Void> result =
                            mApi.sendInstallRequest(params).execute().body();

                    boolean installRequestSent =
                            (result != null && "ok".equalsIgnoreCase(result.getResult()));

                    /*If the request is sent then we set a flag to true to
                     we won't send it again*/
                    cv.put("keyfield", "INSTALL_REQUEST_SENT");
                    // Writing '0' on failure keeps the request eligible next time, because the
                    // check above matches only '1'.
                    cv.put("keyValue",
                            installRequestSent ? "1" : "0");
                    mDb.replace("GeneralAttribute",
                            null,
                            cv);
                }
            }

            //Update IMSI if we are authenticated
            if (isAuth() && !isSimInfoSent()) {
                final String[] imsi = mInfoHelper.fetchIMSI();

                // If the array is empty or the first code is null or empty, nothing is sent and
                // SIM_INFO_SENT stays as it was, so the check repeats on the next dispatch.
                if (imsi.length > 0) {

                    //We'll take 1st one for sure
                    String firstSim = imsi[0];

                    //Send sim info to the server
                    if (null != firstSim && !firstSim.isEmpty()) {

                        IMSIModel imsiModel = new IMSIModel();

                        imsiModel.mImsiSimOne = imsi[0];
                        //Take the 2nd sim if we have one
                        imsiModel.mImsiSimTwo = (imsi.length >= 2 ? imsi[1] : "");

                        BaseResultModel result = mApi.sendIMSISimCodes(imsiModel).execute().body();

                        boolean simUpdated =
                                (result != null && "ok".equalsIgnoreCase(result.getResult()));
                        // account_id is the first Account row with active=1. A '0' written on
                        // failure is read as not sent by isSimInfoSent, so the upload is retried.
                        mDb.execSQL("REPLACE INTO AccountAttribute(account_id, keyfield, keyValue) " +
                                        "VALUES ((SELECT _id FROM Account WHERE active=1 LIMIT 1),?,?)",
                                AccountAttributes.SIM_INFO_SENT,
                                simUpdated ? "1" : "0");
                    }
                }
            }

            //Save device information
            if (isAuth() && !isDeviceInfoSent()) {
                String imei = mInfoHelper.getDeviceIMEI();

                if (null != imei && !imei.isEmpty()) {
                    // Brand and model are joined by one space; for example, brand 'b1' and model
                    // 'm2' give 'b1 m2'.
                    String device_info = Build.BRAND + " "+Build.MODEL;
                    IMEIModel imeiModel = new IMEIModel();
                    imeiModel.mImeiCode = imei;
                    imeiModel.mPhoneModel = device_info;

                    BaseResultModel result =
                            mApi.saveIMEICodes(imeiModel).execute().body();

                    boolean imeiUpdated =
                            (result != null && "ok".equalsIgnoreCase(result.getResult()));
                    // Uses the same active-account REPLACE as the SIM step, keyed by
                    // DEVICE_INFO_SENT, so a '0' triggers a retry.
                    mDb.execSQL("REPLACE INTO AccountAttribute(account_id, keyfield, keyValue) " +
                                    "VALUES ((SELECT _id FROM Account WHERE active=1 LIMIT 1),?,?)",
                            AccountAttributes.DEVICE_INFO_SENT,
                            imeiUpdated ? "1" : "0");

                }
            }

            mDb.setTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }

        // c holds the first cursor if the token call threw, and otherwise the install-check
        // cursor, so this closes whichever one is still open.
        c.close();
    }

    /**
     * True when the active account has an ATTRIBUTE_TOKEN row. Only the row's presence is checked,
     * not its value.
     */
    private boolean isAuth() {
        final String q = "SELECT 1 FROM AccountAttribute attr " +
                "INNER JOIN Account acc ON acc.active=1 " +
                "AND acc._id=attr.account_id AND attr.keyfield=?";
        final String[] args = {AccountAttributes.ATTRIBUTE_TOKEN};
        Cursor c = mDb.select(q, args);
        boolean authenticated = c.moveToFirst();
        c.close();
        return authenticated;
    }

    /**
     * Reads SIM_INFO_SENT for the active account. No row counts as not sent, and any stored value
     * other than '0' counts as sent.
     */
    private boolean isSimInfoSent() {

        final String q = "SELECT attr.keyValue FROM AccountAttribute attr " +
                "INNER JOIN Account acc ON acc.active=1 " +
                "AND acc._id=attr.account_id AND attr.keyfield=?";
        final String[] args = {AccountAttributes.SIM_INFO_SENT};
        Cursor c = mDb.select(q, args);

        boolean simInfoSent;

        if (c.moveToFirst()) {
            String value = c.getString(0);
            simInfoSent = !value.equalsIgnoreCase("0");
        } else {
            simInfoSent = false;
        }

        c.close();

        return simInfoSent;
    }

    /**
     * Follows the same rule as isSimInfoSent, applied to DEVICE_INFO_SENT.
     */
    private boolean isDeviceInfoSent() {
        final String q = "SELECT attr.keyValue FROM AccountAttribute attr " +
                "INNER JOIN Account acc ON acc.active=1 " +
                "AND acc._id=attr.account_id AND attr.keyfield=?";
        final String[] args = {AccountAttributes.DEVICE_INFO_SENT};
        Cursor c = mDb.select(q, args);

        boolean deviceInfoSent;

        if (c.moveToFirst()) {
            String value = c.getString(0);
            deviceInfoSent = !value.equalsIgnoreCase("0");
        } else {
            deviceInfoSent = false;
        }

        c.close();

        return deviceInfoSent;
    }

    /**
     * The install id, created and saved on the first call. DEVICE_ID comes from
     * general.AccountAttributes, not the dashboard class imported above.
     */
    private String fetchDeviceId() {
        String query = "SELECT keyValue FROM GeneralAttribute WHERE keyfield=?";
        String[] params = new String[]{
                com.mitarel.myhormuud.general.AccountAttributes.DEVICE_ID};
        Cursor c = mDb.select(query, params);

        String deviceId;
        if (c.moveToFirst()) {
            deviceId = c.getString(0);
        } else {
            // The new id is written at once, inside the caller's open transaction, and that
            // transaction is committed even after an IOException. The same id is therefore reused
            // on later dispatches.
            deviceId = UUID.randomUUID().toString();
            ContentValues cv = new ContentValues();
            cv.put("keyfield", params[0]);
            cv.put("keyValue", deviceId);
            mDb.replace("GeneralAttribute", null, cv);
        }
        c.close();

        return deviceId;
    }

}
