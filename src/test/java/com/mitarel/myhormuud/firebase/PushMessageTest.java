/*
 * Sends each push action through the messaging service that the manifest declares, and checks the
 * notification it posts. deliver finds that service, clears earlier notifications and hands it the
 * message. push wraps an action and a raw JSON data value into the message's "json" field, and
 * returns the last intent behind the first notification's content PendingIntent: the screen a tap
 * opens. The tests check that intent's activity, fragment class and extras for the offer, news,
 * market and e-learning actions. They also open and use the offer screen, and check that a message
 * without "json" posts nothing.
 */
package com.mitarel.myhormuud.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garmerex.market.ui.adverts.loader.model.AdvertModel;
import com.garmerex.market.ui.home.MyMarketHomeActivity;
import com.garmerex.market.ui.viewadvert.ViewAdvertFragment;
import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.library.db.LocalDataBaseOffer;
import com.mitarel.mocalim.ui.ELearningHomeActivity;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.MainLooper;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.Dashboard;
import com.mitarel.myhormuud.dashboard.DashboardFragment;
import com.mitarel.myhormuud.signup.SignUpTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.StubServer;

/** Each push action, delivered to the manifest's messaging service, and the screen its notification opens. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /** Delivers the message to the manifest's messaging service, with no notification shown before it; the notifications' manager. */
    private static NotificationManager deliver(RemoteMessage message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Looks up the service declared for the Firebase messaging action in this package, so the
        // class under test is whichever one the manifest names; if none is declared, declared is
        // null and the next line throws.
        ResolveInfo declared = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // asSubclass throws ClassCastException if the declared class is not a
        // FirebaseMessagingService; create() runs its onCreate before the message arrives.
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(
                Class.forName(declared.serviceInfo.name).asSubclass(FirebaseMessagingService.class)).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Each test pushes several messages, so cancelling first makes index 0 in push refer to a
        // notification posted by this message.
        manager.cancelAll();
        service.onMessageReceived(message);
        return manager;
    }

    /** The screen that a tap on the notification of this push starts (the last of its stack). */
    private static Intent push(String action, String data) throws Exception {
        // The data argument is pasted into the JSON as it stands, so it must already be valid JSON
        // (for example "{}"); the fixed uuid "offer-7" is read back by the offer test.
        NotificationManager manager = deliver(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("json",
                "{\"action\":\"" + action + "\",\"comment\":\"News\",\"uuid\":\"offer-7\",\"data\":" + data + "}").build());
        // getSavedIntents gives the intents wrapped by the content PendingIntent, and the last one
        // is the activity on top of the stack; if nothing was posted, get(0) throws.
        Intent[] stack = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }

    private static void assertDashboardTab(int tab, Intent screen) {
        // A dashboard tab opens as ActivityFragmentJongler hosting DashboardFragment, with the tab
        // index stored as an int under BUNDLE_FORWARD_TAB in the fragment arguments.
        assertEquals(ActivityFragmentJongler.class.getName(), screen.getComponent().getClassName());
        assertEquals(DashboardFragment.class.getName(), screen.getStringExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS));
        assertEquals(tab, screen.getBundleExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_ARGUMENTS).getInt(DashboardFragment.BUNDLE_FORWARD_TAB));
    }

    @Test
    public void offersAndNewsOpenTheirDashboardTabs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        // Registers a number first, so the offer push is handled while signed in.
        SignUpTest.register(context, db, SelfcareApi.create(db), "+252617702020", "Ubah");
        Intent offer = push("FLYTXT_OFFER4U", "{}");
        assertDashboardTab(DashboardFragment.FRAGMENT_OFFER_INBOUND, offer);
        // The push's uuid is stored on the device as the offer to show.
        assertEquals("offer-7", LocalDataBaseOffer.getOfferUuid(context));
        // Builds the activity from the notification's own intent, the same one a tap would start.
        Activity screen = Robolectric.buildActivity(ActivityFragmentJongler.class, offer).setup().get();
        // Offer details arrive asynchronously, so this waits until the name view exists and has
        // text.
        MainLooper.await(() -> screen.findViewById(R.id.tvOfferNameInbound) != null
                && ((TextView) screen.findViewById(R.id.tvOfferNameInbound)).getText().length() > 0);
        assertTrue(((TextView) screen.findViewById(R.id.tvOfferNameInbound)).getText().length() > 0);
        // An action with no route of its own, SOMETHING_NEW, lands on the notifications tab, just
        // as the informative, ticket and package actions do.
        for (String action : new String[]{"FLYTXT_INFORMATIVE", "TICKET_REPLY", "PACKAGE_PURCHASE", "SOMETHING_NEW"}) {
            assertDashboardTab(DashboardFragment.FRAGMENT_NOTIFICATIONS, push(action, "{}"));
        }
    }

    @Test
    public void aPushedOfferIsBoughtFromItsCard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        SignUpTest.register(context, db, SelfcareApi.create(db), "+252617702030", "Ladan");
        // Opens the offer screen from the push's intent.
        Activity screen = Robolectric.buildActivity(ActivityFragmentJongler.class, push("FLYTXT_OFFER4U", "{}")).setup().get();
        MainLooper.await(() -> screen.findViewById(R.id.tvOfferNameInbound) != null
                && ((TextView) screen.findViewById(R.id.tvOfferNameInbound)).getText().length() > 0);
        // Pressing the offer card opens a payment-choice dialog; the OCS option is checked, then
        // confirmed, then the next dialog is confirmed as well.
        Dashboard.press(screen.findViewById(R.id.cvOffer4uInbound));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) choice.findViewById(R.id.rbOcs)).setChecked(true);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the stand-in takes no payment: the purchase is refused
        String refused = context.getString(R.string.payment_status_rejected);
        // SelfcareRoutes.PAID is left unset here, so the purchase is refused; this waits until the
        // latest dialog shows the rejected-payment text.
        Dashboard.await(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && refused.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
        assertEquals(refused, ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void marketMessagesAndAdvertsOpenTheMarket() throws Exception {
        // The chat id is a JSON string, and it is passed on unchanged as the "KEY_ID" extra of the
        // market home activity.
        Intent chat = push("MY_MARKET_MESSAGE", "{\"id\":\"55\"}");
        assertEquals(MyMarketHomeActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("55", chat.getStringExtra("KEY_ID"));
        for (String action : new String[]{"ADVERTISEMENT_APPROVEMENT", "BUY_REQUEST_APPROVEMENT", "NEW_ADVERTISEMENT", "NEW_BUY_REQUEST"}) {
            // Here the id is a JSON number, and the advert reaches ViewAdvertFragment as an
            // AdvertModel parcelable under "ADVERT", holding id 31.
            Intent advert = push(action, "{\"id\":31,\"type\":\"ADVERTISEMENT\"}");
            assertEquals(ViewAdvertFragment.class.getName(), advert.getStringExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS));
            AdvertModel model = advert.getBundleExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_ARGUMENTS).getParcelable("ADVERT");
            assertEquals(31, model.getId());
        }
    }

    @Test
    public void learningNewsOpensELearningOnItsContent() throws Exception {
        // The lesson id from data.id is passed as the "LESSON_ID_E_LEARNING" extra.
        for (String action : new String[]{"LESSON_ADDED", "VIDEO_UPLOADED", "FILE_UPLOADED"}) {
            assertEquals("12", push(action, "{\"id\":\"12\"}").getStringExtra("LESSON_ID_E_LEARNING"));
        }
        // Chapter files are keyed by the data's uuid, not its id.
        assertEquals("ch-3", push("CHAPTER_FILE_UPLOADED", "{\"uuid\":\"ch-3\"}").getStringExtra("LESSON_CHAPTER_FILE_UPLOADED"));
        for (String action : new String[]{"EXAM_VIDEO_UPLOADED", "EXAM_FILE_UPLOADED"}) {
            // Only the year is checked; subjectId is sent along with it.
            assertEquals("2021", push(action, "{\"subjectId\":\"4\",\"year\":\"2021\"}").getStringExtra("LESSON_PREV_EXAM_YEAR"));
        }
        // The JSON array [3,8] becomes an Integer ArrayList extra on ELearningHomeActivity.
        Intent course = push("COURSE_NOT_COMPLETED", "{\"idList\":[3,8]}");
        assertEquals(ELearningHomeActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(List.of(3, 8), course.getIntegerArrayListExtra("LESSONS_NOT_COMPLETED"));
    }

    @Test
    public void aDataPushWithoutItsJsonPostsNoNotification() throws Exception {
        // A data message without a "json" key must leave the notification manager empty.
        NotificationManager manager = deliver(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("other", "x").build());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
