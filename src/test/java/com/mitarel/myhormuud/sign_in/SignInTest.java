/*
 * Calls the sign-in loaders directly, without any screen. The wrong-code test registers a number,
 * closes the database and deletes "somnet.db", so the device has no session while the server still
 * knows the number. AuthLoader then asks for a code, which returns a dial string and an expiry of
 * 30. Confirming a code that differs from the sent one returns error 121 and leaves no active
 * token. A number never registered gets error 103 from AuthLoader.
 */
package com.mitarel.myhormuud.sign_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.sign_in.loader.AuthConfirmLoader;
import com.mitarel.myhormuud.sign_in.loader.AuthLoader;
import com.mitarel.myhormuud.signup.SignUpTest;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.SelfcareRoutes;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    private static String activeToken(Db db) {
        // Joins each TOKEN attribute to its account, keeping only accounts with active=1; returns
        // the first match, or null when there is none.
        Cursor c = db.select("SELECT attr.keyValue FROM AccountAttribute attr INNER JOIN Account acc ON acc.active=1 AND acc._id=attr.account_id AND attr.keyfield='TOKEN'");
        String token = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return token;
    }

    private static BaseResultModel<String> confirm(Context context, Db db, MitarelServer api, String number, String code) {
        Bundle args = new Bundle();
        args.putString(AuthLoader.BUNDLE_PHONE_NUMBER, number);
        args.putString(AuthConfirmLoader.BUNDLE_CODE, code);
        return new AuthConfirmLoader(context, args, db, api).loadInBackground();
    }

    @Test
    public void aWrongCodeOpensNoSession() {
        Context context = RuntimeEnvironment.getApplication();
        Db server = SelfcareApi.db();
        SignUpTest.register(context, server, SelfcareApi.create(server), "+252617700202", "Hodan");
        // Closes the handle before deleting the file, so the session that register stored is gone
        // while the server still has the account.
        server.close();
        context.deleteDatabase("somnet.db");

        Db db = SelfcareApi.db();
        MitarelServer api = SelfcareApi.create(db);
        Bundle args = new Bundle();
        args.putString(AuthLoader.BUNDLE_PHONE_NUMBER, "+252617700202");
        BaseResultModel<AuthLoader.ConfirmModel> sent = new AuthLoader(context, args, db, api).loadInBackground();
        assertEquals("*770#", sent.getData().otpCode);
        assertEquals(Integer.valueOf(30), sent.getData().expire);

        String code = SelfcareRoutes.lastCode("+252617700202");
        // Picks a six-digit code that cannot be the one sent: 111111 when the sent code happens to
        // be 000000, otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // 121 is the server's error code for a wrong code, and no active account then holds a
        // token.
        assertEquals(121, confirm(context, db, api, "+252617700202", wrong).getErrorCode());
        assertEquals(null, activeToken(db));
    }

    @Test
    public void anUnknownNumberIsSentToRegistration() {
        Context context = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        Bundle args = new Bundle();
        args.putString(AuthLoader.BUNDLE_PHONE_NUMBER, "+252615559999");
        BaseResultModel<AuthLoader.ConfirmModel> sent = new AuthLoader(context, args, db, SelfcareApi.create(db)).loadInBackground();
        // 103 is the error code for a number that is not registered, and the result is not "ok".
        assertEquals(103, sent.getErrorCode());
        assertFalse("ok".equals(sent.getResult()));
    }
}
