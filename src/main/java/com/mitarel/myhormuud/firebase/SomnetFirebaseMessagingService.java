/*
 * Turns push messages into system notifications and keeps the device's push token stored.
 * onMessageReceived takes JSON text from the data payload's "json" entry and from the notification
 * body. handleNotification parses that text and dispatches on its "action" field to one of the
 * show methods. Each show method builds a notification on a named channel whose tap intent opens a
 * dashboard tab, a market screen or the e-learning screen. Most paths post under id 2000, so a new
 * notification replaces the previous one. onNewToken writes the token and a refresh flag to the
 * GeneralAttribute table and then calls the token dispatcher; injected fields are filled at the
 * start of both callbacks, before any of them is read.
 */
package com.mitarel.myhormuud.firebase;

import static androidx.core.app.NotificationCompat.BADGE_ICON_SMALL;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.library.db.LocalDataBaseOffer;
import com.mitarel.library.utils.NotificationUtils;
import com.mitarel.mocalim.ui.ELearningHomeActivity;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.DashboardFragment;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.garmerex.market.counter.CounterJobService;
import com.garmerex.market.ui.adverts.loader.model.AdvertModel;
import com.garmerex.market.ui.home.MyMarketHomeActivity;
import com.garmerex.market.ui.viewadvert.ViewAdvertFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * here we get the messages from FireBase
 */
public class SomnetFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Action names compared with the payload's "action" value in handleNotification and
     * showMitarelNotification; a value matching none of them still gets the generic notification
     * through the default branch.
     */
    private final String ACTION_MY_MARKET = "MY_MARKET_MESSAGE";
    private final String ADVERTISEMENT_APPROVEMENT = "ADVERTISEMENT_APPROVEMENT";
    private final String BUY_REQUESTS_APPROVEMENT = "BUY_REQUEST_APPROVEMENT";
    private final String PACKAGE_PURCHASE = "PACKAGE_PURCHASE";
    private final String TICKET_REPLY = "TICKET_REPLY";
    private final String NEW_ADVERTISEMENT = "NEW_ADVERTISEMENT";
    private final String NEW_BUY_REQUEST = "NEW_BUY_REQUEST";
    private final String COURSE_NOT_COMPLETED = "COURSE_NOT_COMPLETED";
    private final String LESSON_ADDED = "LESSON_ADDED";
    private final String VIDEO_UPLOADED = "VIDEO_UPLOADED";
    private final String FILE_UPLOADED = "FILE_UPLOADED";
    private final String EXAM_VIDEO_UPLOADED = "EXAM_VIDEO_UPLOADED";
    private final String EXAM_FILE_UPLOADED = "EXAM_FILE_UPLOADED";
    private final String CHAPTER_FILE_UPLOADED = "CHAPTER_FILE_UPLOADED";
    private final String FLYTXT_INFORMATIVE = "FLYTXT_INFORMATIVE";
    private final String FLYTXT_OFFER4U = "FLYTXT_OFFER4U";
    /**
     * Filled by the injector; used here to store the offer uuid in showMitarelNotificationOffer,
     * so injection must have run before that method.
     */
    @Inject
    protected Context context;
    /**
     * Key under which onNewToken stores the token in the GeneralAttribute table; TOKEN_REFRESH is
     * the key of the companion row set to "1" on each new token.
     */
    public static String TOKEN = "FIREBASE_TOKEN";
    public static String MY_MESSAGES_TOTAL = "MY_MESSAGES_TOTAL";
    public static String TOKEN_REFRESH = "FIREBASE_TOKEN_REFRESH";
    @Inject
    protected AbsTokenDispatcher mTokenDispatcher;
    @Inject
    protected Db mDb;
    @Inject
    protected MitarelServer mApi;


    public SomnetFirebaseMessagingService() {
        super();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The system creates the service, so the fields are filled here on every message, before
        // handleNotification and the show methods read them.
        MitarelApp.getInjector().inject(this);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("ContentValues", "Message data payload: " + remoteMessage.getData());
            // Only the "json" entry of the data map is read; a data payload without it is logged
            // and otherwise ignored.
            if (remoteMessage.getData().get("json") != null)
                handleNotification(remoteMessage.getData().get("json"));
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("ContentValues", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // Runs independently of the data branch, so a message carrying both a "json" entry and
            // a notification body reaches handleNotification twice and can post two notifications.
            // The body must itself be JSON in the same format, or parsing fails and nothing is
            // shown.
            if (remoteMessage.getNotification().getBody() != null)
                handleNotification(remoteMessage.getNotification().getBody());
        }

    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Injection must come before mDb and mTokenDispatcher are used, since a token can arrive
        // before any message has been received.
        MitarelApp.getInjector().inject(this);
        //put it in db

        ContentValues values = new ContentValues();
        // Both rows are written in one transaction, so the token and its refresh flag are
        // committed together.
        mDb.beginTransaction();
        values.put("keyfield", TOKEN);
        values.put("keyValue", s);
        mDb.replace("GeneralAttribute", null, values);
        // values is reused: these puts overwrite both keys, so the second replace writes the
        // TOKEN_REFRESH row with value "1".
        values.put("keyfield", TOKEN_REFRESH);
        values.put("keyValue", "1");
        mDb.replace("GeneralAttribute", null, values);
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
        // Called after endTransaction, so the new token and the flag are already in the table when
        // the dispatcher runs.
        mTokenDispatcher.dispatchToken();
    }

    private void handleNotification(String message) {
        try {
            // Any JSONException from here to the end of the switch, including one thrown inside
            // showELearningLessonsNotCompletedNotification, drops the whole message: it is printed
            // and no notification is posted.
            JSONObject payload = new JSONObject(message);
            // optString returns "" when "action" is absent, so the switch never sees null and such
            // messages go to the default branch.
            String action = payload.optString("action");
            // "comment" and "uuid" are required for every action even though only the offer branch
            // uses uuid; either one missing throws before any notification is built.
            String text = payload.getString("comment");
            String uuid = payload.getString("uuid");

            // isNull is true for an explicit JSON null, so such a comment is shown as "Photo".
            if (payload.isNull("comment")) {
                text = "Photo";
            }

            switch (action) {
                case ACTION_MY_MARKET:
                    // The market id is read from data.id; a missing "data" object or id throws,
                    // and no notification is shown.
                    showMyMarketNotification(text, payload.getJSONObject("data").getString("id"));
                    break;
                case ADVERTISEMENT_APPROVEMENT:
                case BUY_REQUESTS_APPROVEMENT:
                case NEW_ADVERTISEMENT:
                case NEW_BUY_REQUEST: {
                    // The whole data object is passed, since the advert builder reads both its id
                    // and its type.
                    showMyMarketNotificationAdvert(text, payload.getJSONObject("data"));
                    break;
                }
                case LESSON_ADDED:
                case VIDEO_UPLOADED:
                case FILE_UPLOADED: {
                    showELearningNotification(text, payload.getJSONObject("data").getString("id"));
                    break;
                }
                case CHAPTER_FILE_UPLOADED:
                    // Chapter uploads key on data.uuid rather than data.id, unlike the other
                    // e-learning branches.
                    showELearningChapterNotification(text, payload.getJSONObject("data").getString("uuid"));
                    break;
                case EXAM_VIDEO_UPLOADED:
                case EXAM_FILE_UPLOADED: {
                    // Both data.subjectId and data.year are required; they become the two extras
                    // of the e-learning intent.
                    showELearningPrevYearsExamNotification(text, payload.getJSONObject("data").getString("subjectId"), payload.getJSONObject("data").getString("year"));
                    break;
                }
                case COURSE_NOT_COMPLETED: {
                    // idList must be a JSON array of integers; a missing array or a non-integer
                    // element throws and cancels the notification.
                    showELearningLessonsNotCompletedNotification(text, payload.getJSONObject("data").getJSONArray("idList"));
                    break;
                }
                case FLYTXT_OFFER4U:
                    showMitarelNotificationOffer(uuid, action, text);
                    break;
                default:
                    // TICKET_REPLY, PACKAGE_PURCHASE, FLYTXT_INFORMATIVE and unknown actions all
                    // land here. showMitarelNotification picks their title and id.
                    showMitarelNotification(text, action);
            }

        } catch (JSONException e) {
            // Only JSONException is caught; other runtime failures in the show methods propagate
            // out of onMessageReceived.
            e.printStackTrace();

        }
    }

    private void showMitarelNotificationOffer(String offerUUID, String action, String text) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Offers share the "mitarel-appka" channel with showMitarelNotification, but this path
        // passes "subject" as its name.
        String id = "mitarel-appka";

        NotificationUtils.prepareNotificationChannel(notificationManager, id, "subject");
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, id);
        notification.setSmallIcon(R.drawable.im_mitarel_notifications);
        notification.setBadgeIconType(BADGE_ICON_SMALL);
        notification.setAutoCancel(true);
        Bundle bundle = new Bundle();
        // Open the dashboard on the offer tab
        bundle.putInt("BUNDLE_FORWARD_TAB", 17);
        Intent resultIntent = ActivityFragmentJongler.openFragment(this, DashboardFragment.class, bundle);
        // The offer uuid goes through LocalDataBaseOffer rather than the bundle, and is saved
        // before posting, so it is written even when notificationManager is null.
        LocalDataBaseOffer.setOfferUuid(context, offerUUID);
        // Request code 2000 matches the notification id and differs from showMitarelNotification's.
        // Intents that differ only in extras map to one PendingIntent, and FLAG_UPDATE_CURRENT gives
        // it the newest extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 2000, resultIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(resultPendingIntent);
        notification.setContentTitle(getString(R.string.offer4v));
        notification.setContentText(text);
        // Id 2000 is also used by the market, e-learning and most generic notifications, so an
        // offer replaces whichever of those is showing, and the other way round.
        if (notificationManager != null)
            notificationManager.notify(2000, notification.build());
    }

    /**
     * Generic notification on the shared "mitarel-appka" channel that opens dashboard tab 4.
     * Ticket replies use id 2002 and purchase status uses 2003, so these two sit alongside the
     * others. Everything else uses 2000 and replaces the previous one.
     */
    private void showMitarelNotification(String text, String action) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Unknown actions keep the app name as title and id 2000; FLYTXT_INFORMATIVE changes only
        // the title and so still replaces the previous 2000 notification.
        String title = getString(R.string.app_name);
        String id = "mitarel-appka";
        int notificationCode = 2000;

        switch (action) {
            case FLYTXT_INFORMATIVE:
                title = getString(R.string.notification_informative);
                break;
            case TICKET_REPLY:
                title = getString(R.string.notification_ticket_reply);
                notificationCode = 2002;
                break;
            case PACKAGE_PURCHASE:
                title = getString(R.string.notification_purchase_status);
                notificationCode = 2003;
        }

        // The chosen title is also the channel name passed to prepareNotificationChannel.
        NotificationUtils.prepareNotificationChannel(notificationManager, id, title);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, id);
        notification.setSmallIcon(R.drawable.im_mitarel_notifications);
        notification.setBadgeIconType(BADGE_ICON_SMALL);
        notification.setAutoCancel(true);

        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_FORWARD_TAB", 4);
        Intent resultIntent = ActivityFragmentJongler.openFragment(this, DashboardFragment.class, bundle);
        // Request code 1 keeps this PendingIntent apart from the offer one; all generic
        // notifications, including ids 2002 and 2003, share it, and they all carry tab 4.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 1, resultIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(resultPendingIntent);
        notification.setContentTitle(title);
        notification.setContentText(text);
        if (notificationManager != null)
            notificationManager.notify(notificationCode, notification.build());
    }

    /**
     * Opens one advert: the tap intent builds a stack from the market home intent and then the
     * advert intent, each preceded by any parents declared in the manifest. Counters are refreshed
     * before the notification is built.
     */
    private void showMyMarketNotificationAdvert(String text, JSONObject payload) {
        //Refresh the counters
        CounterJobService.Companion.startRefresh(this);

        int notificationCode = 2000;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "my-hormuud-mitarel-market";
        // Market notifications use their own channel, shared with showMyMarketNotification.
        NotificationUtils.prepareNotificationChannel(notificationManager, id, getString(R.string.my_market));
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, id);

        Intent parentIntent = new Intent(this, MyMarketHomeActivity.class);
        Bundle message = new Bundle();
        AdvertModel advert = new AdvertModel();
        // optInt yields 0 when id is missing or not numeric, so the advert screen then opens with
        // id 0 instead of the message being dropped.
        advert.setId(payload.optInt("id"));
        // Mode 1 only for type "ADVERTISEMENT"; any other type, including a buy request or a
        // missing type, gives mode 2.
        if ("ADVERTISEMENT".equals(payload.optString("type")))
            advert.setMMode(1);
        else
            advert.setMMode(2);
        message.putParcelable("ADVERT", advert);
        Intent viewAdvertIntent = ActivityFragmentJongler.openFragment(this, ViewAdvertFragment.class, message);

        // The order of the two adds sets the back stack: the market home sits below the advert
        // view.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(parentIntent);
        stackBuilder.addNextIntentWithParentStack(viewAdvertIntent);

        notification.setSmallIcon(R.drawable.im_mitarel_notifications);
        notification.setBadgeIconType(BADGE_ICON_SMALL);
        // Request code 0 is shared by every stack-built notification in this class; with
        // FLAG_UPDATE_CURRENT a matching earlier PendingIntent takes this message's extras.
        notification.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        notification.setContentTitle(getString(R.string.my_market));
        notification.setContentText(text);
        notification.setAutoCancel(true);

        if (notificationManager != null) notificationManager.notify(notificationCode, notification.build());
    }

    /**
     * Opens the e-learning screen for one lesson id, passed as LESSON_ID_E_LEARNING, with the
     * dashboard below it in the stack; counters are refreshed first.
     */
    private void showELearningNotification(String text, String uuid) {

        CounterJobService.Companion.startRefresh(this);

        int notificationCode = 2000;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "mitarel-mocalim";
        NotificationUtils.prepareNotificationChannel(notificationManager, id, getString(R.string.e_learning));
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, id);
        // The bottom of the stack is the fragment host set to show DashboardFragment, the same
        // parent the other e-learning and market builders use.
        Intent parentIntent = new Intent(this, ActivityFragmentJongler.class);
        parentIntent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS, DashboardFragment.class.getName());
        parentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent viewAdvertIntent = new Intent(this, ELearningHomeActivity.class);
        viewAdvertIntent.putExtra("LESSON_ID_E_LEARNING", uuid);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(parentIntent);
        stackBuilder.addNextIntentWithParentStack(viewAdvertIntent);

        // Context.getColor(int) exists only from API 23, hence the version check; older devices
        // keep the default notification color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notification.setColor(getColor(R.color.colorPrimary));
        }
        notification.setSmallIcon(R.drawable.ic_notification_learinig);
        notification.setBadgeIconType(BADGE_ICON_SMALL);
        notification.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        notification.setContentTitle(getString(R.string.e_learning));
        notification.setContentText(text);
        notification.setAutoCancel(true);

        if (notificationManager != null) notificationManager.notify(notificationCode, notification.build());
    }

    /**
     * Same flow as showELearningNotification, except the uuid is passed as
     * LESSON_CHAPTER_FILE_UPLOADED.
     */
    private void showELearningChapterNotification(String text, String uuid) {

        CounterJobService.Companion.startRefresh(this);

        int notificationCode = 2000;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "mitarel-mocalim";
        NotificationUtils.prepareNotificationChannel(notificationManager, id, getString(R.string.e_learning));
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, id);
        Intent parentIntent = new Intent(this, ActivityFragmentJongler.class);
        parentIntent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS, DashboardFragment.class.getName());
        parentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent viewAdvertIntent = new Intent(this, ELearningHomeActivity.class);
        viewAdvertIntent.putExtra("LESSON_CHAPTER_FILE_UPLOADED", uuid);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(parentIntent);
        stackBuilder.addNextIntentWithParentStack(viewAdvertIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notification.setColor(getColor(R.color.colorPrimary));
        }
        notification.setSmallIcon(R.drawable.ic_notification_learinig);
        notification.setBadgeIconType(BADGE_ICON_SMALL);
        notification.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        notification.setContentTitle(getString(R.string.e_learning));
        notification.setContentText(text);
        notification.setAutoCancel(true);

        if (notificationManager != null) notificationManager.notify(notificationCode, notification.build());
    }

    /**
     * Same flow again; subject and year travel as two string extras on the e-learning intent.
     */
    private void showELearningPrevYearsExamNotification(String text, String subject, String year) {

        CounterJobService.Companion.startRefresh(this);

        int notificationCode = 2000;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "mitarel-mocalim";
        NotificationUtils.prepareNotificationChannel(notificationManager, id, getString(R.string.e_learning));
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, id);
        Intent parentIntent = new Intent(this, ActivityFragmentJongler.class);
        parentIntent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS, DashboardFragment.class.getName());
        parentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent viewAdvertIntent = new Intent(this, ELearningHomeActivity.class);
        viewAdvertIntent.putExtra("LESSON_PREV_EXAM_SUBJECT", subject);
        viewAdvertIntent.putExtra("LESSON_PREV_EXAM_YEAR", year);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(parentIntent);
        stackBuilder.addNextIntentWithParentStack(viewAdvertIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notification.setColor(getColor(R.color.colorPrimary));
        }
        notification.setSmallIcon(R.drawable.ic_notification_learinig);
        notification.setBadgeIconType(BADGE_ICON_SMALL);
        notification.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        notification.setContentTitle(getString(R.string.e_learning));
        notification.setContentText(text);
        notification.setAutoCancel(true);

        if (notificationManager != null) notificationManager.notify(notificationCode, notification.build());
    }

    /**
     * Declares JSONException so a bad idList element aborts here and is caught in
     * handleNotification, after startRefresh has already run.
     */
    private void showELearningLessonsNotCompletedNotification(String text, JSONArray idList) throws JSONException {

        CounterJobService.Companion.startRefresh(this);

        int notificationCode = 2000;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "mitarel-mocalim";
        NotificationUtils.prepareNotificationChannel(notificationManager, id, getString(R.string.e_learning));
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, id);
        Intent parentIntent = new Intent(this, ActivityFragmentJongler.class);
        parentIntent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS, DashboardFragment.class.getName());
        parentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent viewAdvertIntent = new Intent(this, ELearningHomeActivity.class);
        ArrayList<Integer> list = new ArrayList<>();
        // Copies the array in order: [12, 40] becomes a list of 12 and 40, and an empty array
        // gives an empty list and still posts the notification.
        for (int step = 0; step < idList.length(); step++) {
            list.add(idList.getInt(step));
        }
        // Passed as an integer list extra, so the receiving screen reads it with
        // getIntegerArrayListExtra under the same key.
        viewAdvertIntent.putIntegerArrayListExtra("LESSONS_NOT_COMPLETED", list);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(parentIntent);
        stackBuilder.addNextIntentWithParentStack(viewAdvertIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notification.setColor(getColor(R.color.colorPrimary));
        }
        notification.setSmallIcon(R.drawable.ic_notification_learinig);
        notification.setBadgeIconType(BADGE_ICON_SMALL);
        notification.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        notification.setContentTitle(getString(R.string.e_learning));
        notification.setContentText(text);
        notification.setAutoCancel(true);

        if (notificationManager != null) notificationManager.notify(notificationCode, notification.build());
    }

    /**
     * Opens the market home for one id with the dashboard below it, then also broadcasts that id.
     */
    private void showMyMarketNotification(String text, String uuid) {
        //Refresh the counters
        CounterJobService.Companion.startRefresh(this);

        int notificationCode = 2000;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "my-hormuud-mitarel-market";
        NotificationUtils.prepareNotificationChannel(notificationManager, id, getString(R.string.my_market));
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, id);
        Intent parentIntent = new Intent(this, ActivityFragmentJongler.class);
        parentIntent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS, DashboardFragment.class.getName());
        parentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent viewAdvertIntent = new Intent(this, MyMarketHomeActivity.class);
        // The id from data.id is passed as KEY_ID, the same key the broadcast below uses.
        viewAdvertIntent.putExtra("KEY_ID", uuid);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(parentIntent);
        stackBuilder.addNextIntentWithParentStack(viewAdvertIntent);

        notification.setSmallIcon(R.drawable.im_mitarel_notifications);
        notification.setBadgeIconType(BADGE_ICON_SMALL);
        notification.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        notification.setContentTitle(getString(R.string.my_market));
        notification.setContentText(text);
        notification.setAutoCancel(true);

        // Id 2000 again, so this replaces any other id 2000 notification still showing.
        if (notificationManager != null) notificationManager.notify(notificationCode, notification.build());

        // The broadcast is sent even when notificationManager is null; any receiver registered for
        // "MESSAGE_RECEIVER" gets the same KEY_ID as the notification. It names no package or
        // component, so it is an implicit broadcast.
        Intent intent = new Intent();
        intent.setAction("MESSAGE_RECEIVER");
        intent.putExtra("KEY_ID", uuid);
        sendBroadcast(intent);

    }

}
