/*
 * Exercises the pending-message provider through a ContentResolver, where the last path segment of
 * each URI names a conversation thread. Messages are inserted under a thread, counted by querying
 * that thread's URI, and removed either by the single-row URI that insert returned or by the
 * thread URI.
 */
package com.garmerex.market.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.garmerex.market.MarketTestComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The queue of messages waiting to be sent, which the chat counts per conversation (thread). */
@RunWith(RobolectricTestRunner.class)
public class MessageContentProviderTest {

    private static final String BASE = "content://com.garmerex.market.messages/messages/";
    private ContentResolver resolver;

    @Before
    public void setUp() {
        MarketTestComponent.install(RuntimeEnvironment.getApplication(), "252610000001");
        // The provider is registered under its authority, so the resolver sends every URI built on
        // BASE to it.
        Robolectric.setupContentProvider(MessageContentProvider.class, "com.garmerex.market.messages");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private int count(String thread) {
        // Try-with-resources closes the cursor after counting; a thread with nothing queued still
        // gives a cursor, with zero rows, as the final count of thread 7 shows.
        try (Cursor c = resolver.query(Uri.parse(BASE + thread), null, null, null, null)) {
            return c.getCount();
        }
    }

    private Uri queue(String thread, String text) {
        ContentValues values = new ContentValues();
        values.put("message", text);
        return resolver.insert(Uri.parse(BASE + thread), values);
    }

    @Test
    public void countsQueuedMessagesPerThreadAndClearsThem() {
        queue("7", "hello");
        Uri second = queue("7", "photo");
        queue("8", "other advert");
        assertEquals(2, count("7"));
        assertEquals(1, count("8"));

        // The URI from insert names one row, so deleting it removes only the photo message and
        // reports 1.
        assertEquals(1, resolver.delete(second, null, null));
        assertEquals(1, count("7"));
        // Deleting by the thread URI removes what is left of thread 7, one row here, while thread
        // 8 keeps its message.
        assertEquals(1, resolver.delete(Uri.parse(BASE + "7"), null, null));
        assertEquals(0, count("7"));
        assertEquals(1, count("8"));
    }
}
