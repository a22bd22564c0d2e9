/*
 * Checks what the app reports about its install to the stub server, after a sign-up run through
 * the app's own loaders. The first test reads the device id stored under
 * AccountAttributes.DEVICE_ID and checks that the server recorded it as installed, and that the
 * flag "INSTALL_REQUEST_SENT" then reads "1". The second hands a new token to the messaging
 * service and checks that the server received it for the signed-in number under "firebase", with
 * the TOKEN_REFRESH flag left at "0".
 */
package com.mitarel.myhormuud.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.general.AccountAttributes;
import com.mitarel.myhormuud.signup.SignUpTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.SelfcareRoutes;
import stubs.StubServer;

/** What the app reports of its install before its requests: the install id, and a new push token. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started before any test, since registration and the messaging service both send their
        // requests to it.
        StubServer.ensureStarted();
    }

    private static String general(Db db, String key) {
        // Reads one GeneralAttribute value by its key; if several rows match, only the first is
        // used.
        Cursor c = db.select("SELECT keyValue FROM GeneralAttribute WHERE keyfield=?", new String[]{key});
        // Returns null when no row has the key, so a missing attribute fails the assertEquals
        // calls below rather than throwing here.
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    @Test
    public void theFirstRequestSendsTheInstallWithTheIdMadeForIt() {
        Context app = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        SignUpTest.register(app, db, SelfcareApi.create(db), "+252617701717", "Abdi");

        String id = general(db, AccountAttributes.DEVICE_ID);
        // The id kept on the device must be the same one the server recorded for the install.
        assertTrue(SelfcareRoutes.installed(id));
        assertEquals("1", general(db, "INSTALL_REQUEST_SENT"));
    }

    @Test
    public void aNewPushTokenIsPublishedForTheSignedInNumber() {
        Context app = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        SignUpTest.register(app, db, SelfcareApi.create(db), "+252617701818", "Faisa");

        // Robolectric builds the service and runs its onCreate, then onNewToken is called
        // directly, as the messaging library would call it.
        Robolectric.buildService(SomnetFirebaseMessagingService.class).create().get().onNewToken("fcm-token-42");
        assertEquals("fcm-token-42", SelfcareRoutes.reported("+252617701818", "firebase"));
        // After the token has been reported, the flag stored under TOKEN_REFRESH reads "0".
        assertEquals("0", general(db, SomnetFirebaseMessagingService.TOKEN_REFRESH));
    }
}
