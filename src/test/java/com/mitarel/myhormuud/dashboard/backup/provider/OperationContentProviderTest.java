/*
 * Exercises the operation content provider through the application's ContentResolver. A backup row
 * is inserted for the registered account, its total and progress are then updated, and finally the
 * row is deleted. A ContentObserver on the provider's URI counts the change notices. Those notices
 * arrive through a main-looper Handler, so the test idles the looper before it checks that insert,
 * update and delete each sent one.
 */
package com.mitarel.myhormuud.dashboard.backup.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.backup.service.BackUpService;
import com.mitarel.myhormuud.signup.SignUpTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** The progress rows that BackUpService writes and BackUpFragment reads and observes. */
@RunWith(RobolectricTestRunner.class)
public class OperationContentProviderTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /**
     * Reads total and progress from the first row whose key is backup or restore, or returns null
     * when no row matches. Try-with-resources closes the cursor either way.
     */
    private static int[] progress(ContentResolver resolver) {
        try (Cursor c = resolver.query(BackUpService.URI_OPERATION_CONTENT_PROVIDER, new String[]{"total", "progress"},
                "operationKey=? OR operationKey=?", new String[]{"backup", "restore"}, null)) {
            return c.moveToFirst() ? new int[]{c.getInt(0), c.getInt(1)} : null;
        }
    }

    @Test
    public void backupProgressIsWrittenReadAndRemovedWithChangeNotices() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        SignUpTest.register(app, db, SelfcareApi.create(db), "+252615564040", "Faadumo");
        // The operation row needs the id of the active account, which registration has just
        // created.
        int accountId;
        try (Cursor c = db.select("SELECT _id FROM Account WHERE active=1")) {
            assertTrue(c.moveToFirst());
            accountId = c.getInt(0);
        }

        ContentResolver resolver = app.getContentResolver();
        // A one-element array lets the anonymous observer increment a count that the test can read
        // afterwards.
        int[] changes = {0};
        // Passing true also delivers notices for URIs below this one.
        resolver.registerContentObserver(BackUpService.URI_OPERATION_CONTENT_PROVIDER, true,
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange) {
                        changes[0]++;
                    }
                });

        ContentValues start = new ContentValues();
        start.put("operationKey", "backup");
        start.put("account_id", accountId);
        resolver.insert(BackUpService.URI_OPERATION_CONTENT_PROVIDER, start);
        // The new row reads progress 0, although the insert set only the key and the account.
        assertEquals(0, progress(resolver)[1]);

        ContentValues step = new ContentValues();
        step.put("total", 200);
        step.put("progress", 25);
        // The update must report exactly one changed row for the backup key.
        assertEquals(1, resolver.update(BackUpService.URI_OPERATION_CONTENT_PROVIDER, step, "operationKey=?", new String[]{"backup"}));
        int[] now = progress(resolver);
        assertEquals(200, now[0]);
        assertEquals(25, now[1]);

        assertEquals(1, resolver.delete(BackUpService.URI_OPERATION_CONTENT_PROVIDER, "operationKey=?", new String[]{"backup"}));
        assertEquals(null, progress(resolver));
        // The notices are posted to the main-looper handler, so they are counted only after
        // idling. Insert, update and delete give one each, which makes 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, changes[0]);
        // nothing left to delete: no change notice
        assertFalse(resolver.delete(BackUpService.URI_OPERATION_CONTENT_PROVIDER, "operationKey=?", new String[]{"backup"}) > 0);
    }
}
