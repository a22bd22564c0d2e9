/*
 * Exercises the auth interceptor that SelfcareApi.create installs. In the first test, the stub
 * forgets the stored access token. A profile call must still return "ok", and both the access
 * token and the refresh token in the database must change. In the second test, no account is
 * registered, so the profile call must come back with error 105.
 */
package com.mitarel.myhormuud.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.database.Cursor;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.signup.SignUpTest;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AuthHeaderInterceptorTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /**
     * Reads one attribute of the active account, or null if there is no such row. Only the first
     * row is read. The cursor is closed before returning.
     */
    private static String attribute(Db db, String key) {
        Cursor c = db.select("SELECT attr.keyValue FROM AccountAttribute attr INNER JOIN Account acc ON acc.active=1 AND acc._id=attr.account_id AND attr.keyfield=?", new String[]{key});
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        MitarelServer api = SelfcareApi.create(db);
        SignUpTest.register(context, db, api, "+252617700303", "Farah");
        String token = attribute(db, "TOKEN");
        String refresh = attribute(db, "REFRESH_TOKEN");

        StubServer.TOKENS.remove(token); // the server no longer knows the access token: error 105

        // The call is run synchronously. The test expects the interceptor to handle the 105 reply
        // itself, so the caller sees only the final body.
        BaseResultModel<?> profile = api.getProfile().execute().body();
        assertEquals("ok", profile.getResult());
        // Both stored values must differ afterwards, so the refresh replaced the refresh token as
        // well as the access token.
        assertNotEquals(token, attribute(db, "TOKEN"));
        assertNotEquals(refresh, attribute(db, "REFRESH_TOKEN"));
    }

    @Test
    public void withoutASessionNoTokenIsSent() throws Exception {
        Db db = SelfcareApi.db();
        // With no account registered, the stub answers the profile call with error 105.
        assertEquals(105, SelfcareApi.create(db).getProfile().execute().body().getErrorCode());
    }
}
