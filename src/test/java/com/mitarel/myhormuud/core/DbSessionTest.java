/*
 * Traces a session through the loaders that sign-in and logout use, all run synchronously on one
 * database. The test registers a number and checks the session reads "ok". It logs out and checks
 * the session reads "invalid". It then signs in again with the code the stub recorded and checks
 * the session is "ok" again. Finally the Account table must still hold exactly one row for the
 * number.
 */
package com.mitarel.myhormuud.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.loader.LogoutLoader;
import com.mitarel.myhormuud.sign_in.loader.AuthCheckLoader;
import com.mitarel.myhormuud.sign_in.loader.AuthConfirmLoader;
import com.mitarel.myhormuud.sign_in.loader.AuthLoader;
import com.mitarel.myhormuud.signup.SignUpTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.SelfcareRoutes;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DbSessionTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /**
     * Runs AuthCheckLoader with null arguments and returns its data string: "ok" with a live
     * session, "invalid" after logout.
     */
    private static String session(Context context, Db db) {
        return new AuthCheckLoader(context, null, db).loadInBackground().getData();
    }

    @Test
    public void logoutEndsTheStoredSessionAndSigningInAgainReusesTheAccount() {
        Context context = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        MitarelServer api = SelfcareApi.create(db);
        SignUpTest.register(context, db, api, "+252617700404", "Ilhan");
        assertEquals("ok", session(context, db));

        assertEquals("ok", new LogoutLoader(context, null, db, api).loadInBackground().getResult());
        assertEquals("invalid", session(context, db));

        Bundle args = new Bundle();
        args.putString(AuthLoader.BUNDLE_PHONE_NUMBER, "+252617700404");
        // This requests a code, and its result is ignored. The code is read from the stub's record
        // on the next line.
        new AuthLoader(context, args, db, api).loadInBackground();
        // The same Bundle is reused, so the confirm loader gets both the phone number and the
        // code.
        args.putString(AuthConfirmLoader.BUNDLE_CODE, SelfcareRoutes.lastCode("+252617700404"));
        new AuthConfirmLoader(context, args, db, api).loadInBackground();
        assertEquals("ok", session(context, db));

        Cursor c = db.select("SELECT COUNT(*) FROM Account WHERE account=?", new String[]{"+252617700404"});
        c.moveToFirst();
        // Exactly one row means signing in again reused the existing account instead of inserting
        // a second one.
        assertEquals(1, c.getInt(0));
        c.close();
    }
}
