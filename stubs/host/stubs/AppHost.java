/*
 * Stand-in for the Android device that runs the app (build/start.sh starts it): Robolectric creates
 * the manifest's Application, this starts its content providers (the startup initializers among
 * them), gives the device a phone's screen, a SIM, a media player that knows the media it plays, a
 * Google account with its contacts (DeviceContacts) and a documents picker, starts the launcher
 * activity, then plays the user's steps from the file named by -Dapp.steps, one a line (the README
 * lists them). As a device does, it runs the activities that the app starts as a task
 * (paused, stopped, restarted, results back by request code), the services and jobs it starts,
 * and answers the requests that other apps answer (permissions, pictures, SMS consent) when a step
 * plays the user's part in them.
 * After the start and after each step it writes the screen to target/screens/NN.png and prints the
 * texts that the screen shows, the toast and the field errors (also to target/screens/screens.txt).
 * It is not a test: surefire runs it only when named (-Dtest=AppHost).
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.JobIntentService;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp", shadows = {AppHost.DevicePendingIntent.class, AppHost.DeviceTelephony.class, AppHost.DeviceMediaPlayer.class}) // a common phone's screen
public class AppHost {

    /**
     * A device's PendingIntent: FLAG_UPDATE_CURRENT replaces the kept intents' extras with the new
     * ones (Robolectric's shadow clears a copy of them, so older keys stay).
     */
    @Implements(PendingIntent.class)
    public static class DevicePendingIntent extends ShadowPendingIntent {
        @Implementation
        protected static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
            return replaced(ShadowPendingIntent.getActivity(context, requestCode, intent, flags), flags, intent);
        }

        @Implementation
        protected static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags, Bundle options) {
            return replaced(ShadowPendingIntent.getActivity(context, requestCode, intent, flags, options), flags, intent);
        }

        @Implementation
        protected static PendingIntent getActivities(Context context, int requestCode, Intent[] intents, int flags, Bundle options) {
            return replaced(ShadowPendingIntent.getActivities(context, requestCode, intents, flags, options), flags, intents);
        }

        @Implementation
        protected static PendingIntent getActivities(Context context, int requestCode, Intent[] intents, int flags) {
            return replaced(ShadowPendingIntent.getActivities(context, requestCode, intents, flags), flags, intents);
        }

        @Implementation
        protected static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
            return replaced(ShadowPendingIntent.getBroadcast(context, requestCode, intent, flags), flags, intent);
        }

        @Implementation
        protected static PendingIntent getService(Context context, int requestCode, Intent intent, int flags) {
            return replaced(ShadowPendingIntent.getService(context, requestCode, intent, flags), flags, intent);
        }

        private static PendingIntent replaced(PendingIntent pending, int flags, Intent... intents) {
            if (pending == null || (flags & PendingIntent.FLAG_UPDATE_CURRENT) == 0) return pending;
            Intent[] kept = shadowOf(pending).getSavedIntents();
            for (int i = 0; i < kept.length && i < intents.length; i++) kept[i].replaceExtras(intents[i].getExtras());
            return pending;
        }
    }

    /**
     * A device's telephony: a SIM's subscriber id by its subscription (the one SIM here), the same on
     * every context's phone service as on a phone: the one that the device sets on the application's.
     */
    @Implements(TelephonyManager.class)
    public static class DeviceTelephony extends ShadowTelephonyManager {
        @Implementation
        protected String getSubscriberId(int subscriptionId) {
            return RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class).getSubscriberId();
        }
    }

    /** A device's media player: start() on a clip at its end (completed, or paused there) plays it again from its start. */
    @Implements(MediaPlayer.class)
    public static class DeviceMediaPlayer extends ShadowMediaPlayer {
        @Implementation
        protected void start() {
            if ((getState() == State.PLAYBACK_COMPLETED || getState() == State.PAUSED)
                    && getCurrentPositionRaw() >= getMediaInfo().duration) {
                setCurrentPosition(0);
            }
            super.start();
        }
    }

    /** An activity of the task, the activity that started it and its request code (-1 without result). */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    /** A request that another app answers (a permission, a picture, the SMS consent), by the activity that asked. */
    private static final class Request {
        final Activity from;
        final ShadowActivity.IntentForResult request;

        Request(Activity from, ShadowActivity.IntentForResult request) {
            this.from = from;
            this.request = request;
        }
    }

    private static final String PERMISSIONS_WHO = "@android:requestPermissions:";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private static final String SMS_CONSENT = "com.google.android.gms.auth.api.phone.USER_CONSENT";
    private static final Account ACCOUNT = new Account("sahra.ali@gmail.com", "com.google");

    private final Deque<Entry> stack = new ArrayDeque<>();
    private final List<Request> asked = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The app's clock when each scheduled job was first seen, by job id. */
    private final Map<Integer, Long> jobs = new HashMap<>();
    /** The notifications in the order they were posted. */
    private final Map<Notification, Long> posted = new java.util.IdentityHashMap<>();
    /** Results for callers that are not on top, delivered when they come back, by caller. */
    private final Map<Activity, List<Runnable>> results = new java.util.IdentityHashMap<>();
    private final File out = new File("target/screens");
    private Application app;
    private File stepsDir = new File(".");
    private int toasts;
    private PrintWriter log;
    private Bitmap frame;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    @Test
    public void run() throws Exception {
        out.mkdirs();
        log = new PrintWriter(new FileOutputStream(new File(out, "screens.txt")), true);
        app = RuntimeEnvironment.getApplication();
        device();
        launch();
        int n = 0;
        show(n++, "start");
        String steps = System.getProperty("app.steps", "");
        List<String> lines = steps.isEmpty() ? List.of() : Files.readAllLines(new File(steps).toPath());
        if (!steps.isEmpty()) stepsDir = new File(steps).getAbsoluteFile().getParentFile();
        for (String line : lines) {
            String step = line.trim();
            if (step.isEmpty() || step.startsWith("#")) continue;
            play(step);
            show(n++, step);
        }
        log.close();
    }

    /** What a phone has before the app starts: a SIM, a media player, the app's content providers. */
    private void device() throws Exception {
        sim(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9d1e7a3b4c60");
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            int millis = duration(ReflectionHelpers.getField(source, "dataSource"));
            return millis < 0 ? null : new ShadowMediaPlayer.MediaInfo(millis, 0);
        });
        // a view animation advances as its view is drawn, and ends with the view's own end callback
        ShadowView.setUseRealViewAnimations(true);
        // the public folders (Downloads) lie under the external storage's root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // a Google account, the phone's contacts and its documents picker
        shadowOf(AccountManager.get(app)).addAccount(ACCOUNT);
        Robolectric.buildContentProvider(DeviceContacts.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(Picked.class).create(Picked.AUTHORITY);
        // Android creates the process's content providers, the startup initializers (WorkManager) among them
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers != null ? providers : new ProviderInfo[0]) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(info.name);
            Robolectric.buildContentProvider(type).create(info);
        }
    }

    /** The phone's SIM: its operator, subscriber id, serial and subscription, and the phone's IMEI. */
    public static void sim(Application app) {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setNetworkOperatorName("Hormuud");
        shadowOf(telephony).setNetworkOperator("63725");
        shadowOf(telephony).setSimOperatorName("Hormuud");
        shadowOf(telephony).setSimOperator("63725");
        shadowOf(telephony).setSimCountryIso("so");
        shadowOf(telephony).setSubscriberId("637250000000001");
        shadowOf(telephony).setSimSerialNumber("8925263000000000001");
        shadowOf(telephony).setImei("356938035643809");
        shadowOf(telephony).setDeviceId("356938035643809");
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(ShadowSubscriptionManager.SubscriptionInfoBuilder
                .newBuilder().setId(1).setSimSlotIndex(0).setIccId("8925263000000000001").setCarrierName("Hormuud").buildSubscriptionInfo());
    }

    /** The length of a WAV or MP4 file or address that the app plays, in ms; -1 for what the device cannot play. */
    public static int duration(String source) {
        byte[] media;
        try (InputStream in = source.startsWith("http") ? new URL(source).openStream()
                : Files.newInputStream(new File(source.startsWith("file:") ? Uri.parse(source).getPath() : source).toPath())) {
            media = in.readNBytes(1 << 20);
        } catch (java.io.IOException e) {
            media = new byte[0];
        }
        // an address answers the media only to the app's headers, which Robolectric's player does not
        // hand on: there the player streams what it gets, its length known only as it plays (0 here)
        int unknown = source.startsWith("http") ? 0 : -1;
        ByteBuffer b = ByteBuffer.wrap(media).order(ByteOrder.LITTLE_ENDIAN);
        String text = new String(media, StandardCharsets.ISO_8859_1);
        if (text.startsWith("RIFF") && text.startsWith("WAVE", 8) && media.length >= 44) { // byte count / bytes a second
            return (int) (b.getInt(40) * 1000L / b.getInt(28));
        }
        if (text.startsWith("ftyp", 4)) { // the movie header's duration / time scale; none: no frames
            int mvhd = text.indexOf("mvhd");
            if (mvhd < 0) return 0;
            b.order(ByteOrder.BIG_ENDIAN);
            boolean wide = media[mvhd + 4] == 1;
            long scale = b.getInt(mvhd + (wide ? 24 : 16)) & 0xffffffffL;
            long length = wide ? b.getLong(mvhd + 28) : b.getInt(mvhd + 20) & 0xffffffffL;
            return scale == 0 ? 0 : (int) (length * 1000 / scale);
        }
        return unknown;
    }

    private void launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(new ShadowActivity.IntentForResult(launcher, -1, null));
        settle(1500);
    }

    private void play(String step) throws Exception {
        String[] p = step.split("\\s+", 3);
        String rest = step.substring(p[0].length()).trim();
        switch (p[0]) {
            case "tap": // tap <key> [#n]: the n-th of equal matches
                java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+?)\\s+#(\\d+)").matcher(rest);
                if (nth.matches()) tap(nth.group(1), Integer.parseInt(nth.group(2)));
                else tap(rest, 1);
                break;
            case "type":
                View field = find(p[1]);
                if (!(field instanceof EditText) || !field.isShown()) throw new IllegalStateException("no text field: " + p[1]);
                ((EditText) field).setText(p.length > 2 ? p[2] : "");
                settle(200);
                break;
            case "code":
                String sent = sentCode();
                String[] fields = rest.split("\\s+");
                for (int i = 0; i < fields.length; i++) {
                    play("type " + fields[i] + " " + (fields.length == 1 ? sent : sent.substring(i, i + 1)));
                }
                break;
            case "back": // the device's back key: the dialog's, else the top activity's own
                Dialog d = dialog();
                if (d != null) d.onBackPressed();
                else top().onBackPressed();
                settle(500);
                break;
            case "wait":
                settle(p.length > 1 ? Long.parseLong(p[1]) : 2000);
                break;
            case "scroll":
                scroll(rest);
                break;
            case "swipe":
                swipe(rest);
                break;
            case "grant":
                grant(rest.split("\\s+"));
                break;
            case "pick":
                pick(new File("stubs/host", rest));
                break;
            case "menu":
                menu(rest);
                break;
            case "rate":
                rate(p[1], Float.parseFloat(p[2]));
                break;
            case "time":
                TimePicker clock = shown(TimePicker.class);
                clock.setHour(Integer.parseInt(rest.substring(0, 2)));
                clock.setMinute(Integer.parseInt(rest.substring(3, 5)));
                settle(200);
                break;
            case "date":
                String[] ymd = rest.split("-");
                shown(DatePicker.class).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                settle(200);
                break;
            case "select":
                select(p[1], p[2]);
                break;
            case "link":
                link(rest);
                break;
            case "push":
                JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(stepsDir, rest).toPath()), StandardCharsets.UTF_8));
                JSONObject data = json.optJSONObject("data") != null ? json.getJSONObject("data") : json;
                RemoteMessage.Builder message = new RemoteMessage.Builder(app.getPackageName() + "@fcm.googleapis.com")
                        .setMessageId(String.valueOf(SystemClock.uptimeMillis()));
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    message.addData(key, data.getString(key));
                }
                RemoteMessage remote = message.build();
                messaging(service -> service.onMessageReceived(remote));
                break;
            case "token":
                messaging(service -> service.onNewToken(rest));
                break;
            case "notification":
                notification();
                break;
            case "sms":
                sms(rest.replace("{code}", rest.contains("{code}") ? sentCode() : ""));
                break;
            case "contact": // contact <name> <number>: as the phone's contacts app saves it, in the Google account
                int cut = rest.lastIndexOf(' ');
                contact(app, rest.substring(0, cut).trim(), rest.substring(cut + 1));
                settle(200);
                break;
            case "relaunch":
                relaunch();
                break;
            case "expire":
            case "revoke":
                server(p[0], null);
                break;
            case "fail":
                server("fail", rest);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** The code that the stand-in server last sent by "SMS" (from its log). */
    private static String sentCode() throws Exception {
        String sent = null;
        for (String l : Files.readAllLines(new File(System.getProperty("stub.log")).toPath())) {
            if (l.contains("] code for ")) sent = l.substring(l.lastIndexOf(' ') + 1);
        }
        if (sent == null) throw new IllegalStateException("the stand-in server sent no code");
        return sent;
    }

    // ---- the user's part

    private void tap(String key, int n) throws Exception {
        View v = find(key, n);
        if (v == null) throw new IllegalStateException("nothing to tap: " + key);
        if (!v.isShown()) throw new IllegalStateException("not shown, cannot be tapped: " + key);
        if (v.getWidth() == 0 || v.getHeight() == 0) throw new IllegalStateException("no size, cannot be tapped: " + key);
        View row = v;
        while (row.getParent() instanceof View && !(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        if (row.getParent() instanceof AbsListView) { // a row of a list, as in a list dialog
            AbsListView list = (AbsListView) row.getParent();
            int position = list.getPositionForView(row);
            if (!list.isEnabled() || list.getAdapter() == null || !list.getAdapter().isEnabled(position)) {
                throw new IllegalStateException("disabled, cannot be tapped: " + key);
            }
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            if (!v.isEnabled()) throw new IllegalStateException("disabled, cannot be tapped: " + key);
            v.performClick();
        }
        settle(500);
    }

    /** Scrolls the lists and scroll views of the screen until the view shows. */
    private void scroll(String key) throws Exception {
        int sideways = 0; // horizontal moves since the last vertical one
        for (int i = 0; i < 120; i++) {
            View v = find(key);
            Rect seen = new Rect();
            if (v != null && v.isShown() && v.getGlobalVisibleRect(seen) && seen.height() >= Math.min(v.getHeight(), 1)) {
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                settle(300);
                return;
            }
            boolean moved = false;
            for (int axis = sideways < 10 ? 0 : 1; axis < 2 && !moved; axis++) { // the horizontal lists in sight first
                for (View s : views(screen())) {
                    if (!s.isShown()) continue;
                    if (axis == 0 && s.canScrollHorizontally(1) && s.getGlobalVisibleRect(new Rect())) {
                        s.scrollBy(s.getWidth() / 2, 0);
                        moved = true;
                        sideways++;
                    } else if (axis == 1 && s.canScrollVertically(1)) {
                        if (s instanceof AbsListView) ((AbsListView) s).scrollListBy(s.getHeight() / 2);
                        else s.scrollBy(0, s.getHeight() / 2);
                        moved = true;
                        sideways = 0;
                    }
                }
            }
            if (!moved) throw new IllegalStateException("not found by scrolling: " + key);
            settle(300);
        }
        throw new IllegalStateException("not found by scrolling: " + key);
    }

    /** A finger's drag: a swipe row opens towards its hidden side, a pull-to-refresh list is pulled down. */
    private void swipe(String key) throws Exception {
        View v = find(key);
        if (v == null || !v.isShown()) throw new IllegalStateException("nothing to swipe: " + key);
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p instanceof SwipeRefreshLayout) {
                drag(p, p.getWidth() / 2f, Math.min(p.getHeight() / 8f, 40), 0, 300);
                return;
            }
            if (p.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) p.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior) { // a sheet: dragged up by its top
                drag(p, p.getWidth() / 2f, Math.min(p.getHeight() / 8f, 20), 0, -p.getTop());
                return;
            }
            if (p.getClass().getName().equals("com.daimajia.swipe.SwipeLayout")) {
                String edge = String.valueOf((Object) ReflectionHelpers.callInstanceMethod(p, "getDragEdge"));
                float dx = (edge.equals("Left") ? 0.8f : -0.8f) * p.getWidth();
                drag(p, edge.equals("Left") ? p.getWidth() * 0.1f : p.getWidth() * 0.9f, p.getHeight() / 2f, dx, 0);
                return;
            }
        }
        throw new IllegalStateException("nothing swipes there: " + key);
    }

    /** Touches down at (x, y) of the view, moves by (dx, dy) and lifts, as the window hands a finger's events. */
    private void drag(View v, float x, float y, float dx, float dy) throws Exception {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        float x0 = at[0] + x, y0 = at[1] + y;
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        int moves = (int) Math.max(10, Math.max(Math.abs(dx), Math.abs(dy)) / 6); // a finger's events come a few pixels apart
        for (int i = 1; i <= moves; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 + dx * i / moves, y0 + dy * i / moves, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x0 + dx, y0 + dy, 0));
        settle(1000);
    }

    /** Touches a rating bar where it reads the rating. */
    private void rate(String key, float rating) throws Exception {
        View bar = find(key);
        if (bar == null || !bar.isShown() || !bar.isEnabled()) throw new IllegalStateException("no rating bar to touch: " + key);
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + width * rating / 5 - 1; // the rating library's bar has five stars
        if (bar instanceof RatingBar) { // the platform's bar reads its touch offset plus the touched share of its steps, rounded
            RatingBar r = (RatingBar) bar;
            float offset = ReflectionHelpers.getField(r, "mTouchProgressOffset");
            x = bar.getPaddingLeft() + width * Math.max(0, (rating / r.getStepSize() - offset) / r.getMax());
        }
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        View root = bar.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + bar.getHeight() / 2f, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + bar.getHeight() / 2f, 0));
        settle(500);
    }

    /** The item of the shown popup menu (a toolbar's overflow) with this title. */
    private void menu(String title) throws Exception {
        for (View v : views(top().getWindow().getDecorView())) {
            Menu menu = v instanceof ActionMenuView && ((ActionMenuView) v).isOverflowMenuShowing() ? ((ActionMenuView) v).getMenu() : null;
            for (int i = 0; menu != null && i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible() && title.equalsIgnoreCase(String.valueOf(item.getTitle()).trim())) {
                    if (!item.isEnabled()) throw new IllegalStateException("disabled, cannot be tapped: " + title);
                    menu.performIdentifierAction(item.getItemId(), 0);
                    settle(500);
                    return;
                }
            }
        }
        throw new IllegalStateException("no shown menu item: " + title);
    }

    private void select(String key, String text) throws Exception {
        View v = find(key);
        if (!(v instanceof AdapterView) || !v.isShown() || !v.isEnabled()) throw new IllegalStateException("no list to choose from: " + key);
        AdapterView<?> list = (AdapterView<?>) v;
        Adapter adapter = list.getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            boolean match = text.equalsIgnoreCase(String.valueOf(adapter.getItem(i)).trim());
            for (View shown : views(adapter.getView(i, null, list))) {
                if (!(shown instanceof TextView)) continue;
                items.add(((TextView) shown).getText().toString().trim());
                match |= text.equalsIgnoreCase(((TextView) shown).getText().toString().trim());
            }
            if (match) {
                list.setSelection(i);
                settle(500);
                return;
            }
        }
        throw new IllegalStateException("no item " + text + " in " + key + "; its items: " + items);
    }

    private void link(String text) throws Exception {
        for (View v : views(screen())) {
            if (!(v instanceof TextView) || !v.isShown() || !(((TextView) v).getText() instanceof Spanned)) continue;
            Spanned s = (Spanned) ((TextView) v).getText();
            for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (text.equalsIgnoreCase(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().trim())) {
                    span.onClick(v);
                    settle(500);
                    return;
                }
            }
        }
        throw new IllegalStateException("no link: " + text);
    }

    // ---- what other apps and the system answer

    /** The user allows these permissions in the pending request; the answer reaches the app. */
    private void grant(String[] names) throws Exception {
        for (int i = 0; i < names.length; i++) if (!names[i].contains(".")) names[i] = "android.permission." + names[i];
        Request r = request(q -> q.getAction().equals(PackageManager.ACTION_REQUEST_PERMISSIONS)
                && Arrays.asList(q.getStringArrayExtra(PERMISSION_NAMES)).containsAll(Arrays.asList(names)));
        shadowOf(app).grantPermissions(names);
        if (r == null) { // none asked: the user allows them in the phone's settings
            settle(500);
            return;
        }
        String[] requested = r.request.intent.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[requested.length];
        for (int i = 0; i < requested.length; i++) results[i] = app.checkSelfPermission(requested[i]);
        Intent answer = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PERMISSION_NAMES, requested).putExtra(PERMISSION_RESULTS, results);
        result(r.from, PERMISSIONS_WHO, r.request.requestCode, Activity.RESULT_OK, answer);
        settle(500);
    }

    /** Answers the pending picture or file pick, or the camera, with a file. */
    private void pick(File file) throws Exception {
        if (!file.isFile()) throw new IllegalStateException("no file " + file);
        Request r = request(q -> List.of(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT,
                Intent.ACTION_CHOOSER, MediaStore.ACTION_IMAGE_CAPTURE).contains(q.getAction()));
        if (r == null) throw new IllegalStateException("no pending pick or camera request");
        Intent answer = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(r.request.intent.getAction())) {
            Uri output = r.request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output == null) { // without an output the camera answers a small picture
                byte[] picture = Files.readAllBytes(file.toPath());
                answer = new Intent().putExtra("data", android.graphics.BitmapFactory.decodeByteArray(picture, 0, picture.length));
            } else {
                try (OutputStream o = app.getContentResolver().openOutputStream(output)) {
                    o.write(Files.readAllBytes(file.toPath()));
                }
            }
        } else {
            answer = new Intent().setData(new Uri.Builder().scheme("content").authority(Picked.AUTHORITY).path(file.getAbsolutePath()).build());
        }
        result(r.from, null, r.request.requestCode, Activity.RESULT_OK, answer);
        settle(500);
    }

    /** The picker's documents: a picked file by its path, with its type, name and size, as a phone's picker answers it. */
    public static class Picked extends ContentProvider {
        static final String AUTHORITY = "com.android.providers.media.documents";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return java.net.URLConnection.guessContentTypeFromName(uri.getPath());
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(new File(uri.getPath()), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            File file = new File(uri.getPath());
            android.database.MatrixCursor c = new android.database.MatrixCursor(
                    new String[]{android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE});
            if (file.isFile()) c.addRow(new Object[]{file.getName(), file.length()});
            return c;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Saves a contact with a name and a mobile number in the device's account, in one batch as the contacts app does. */
    public static void contact(Context context, String name, String number) throws Exception {
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        batch.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, ACCOUNT.type)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, ACCOUNT.name).build());
        batch.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        batch.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, batch);
    }

    /** The SMS consent flow: the message arrives, the app asks the user's consent, the user allows. */
    private void sms(String text) throws Exception {
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, new Intent(SMS_CONSENT));
        app.sendBroadcast(retrieved, SmsRetriever.SEND_PERMISSION);
        settle(500);
        Request r = request(q -> SMS_CONSENT.equals(q.getAction()));
        if (r == null) throw new IllegalStateException("the app asked no consent for the SMS");
        result(r.from, null, r.request.requestCode, Activity.RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text));
        settle(500);
    }

    /** Delivers to the manifest's Firebase messaging service, on a worker thread as Firebase does. */
    private void messaging(Consumer<FirebaseMessagingService> call) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(event, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest has no messaging service");
        @SuppressWarnings("unchecked")
        Class<? extends FirebaseMessagingService> type = (Class<? extends FirebaseMessagingService>) Class.forName(found.get(0).serviceInfo.name);
        ServiceController<? extends FirebaseMessagingService> service = Robolectric.buildService(type, event).create();
        Thread worker = new Thread(() -> call.accept(service.get()), "firebase-messaging");
        worker.start();
        while (worker.isAlive()) settle(100);
        service.destroy();
        settle(500);
    }

    private void notification() throws Exception {
        system();
        List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        if (all.isEmpty()) throw new IllegalStateException("no notification posted");
        Notification last = all.get(0);
        for (Notification n : all) if (posted.get(n) > posted.get(last)) last = n; // the newest
        if (last.contentIntent == null) throw new IllegalStateException("the notification opens nothing");
        last.contentIntent.send();
        settle(1000);
    }

    /** The process ends (its activities and services with it) and the launcher starts the app again; its files stay. */
    private void relaunch() throws Exception {
        end(stack.pop(), true);
        while (!stack.isEmpty()) end(stack.pop(), false);
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        services.clear();
        asked.clear();
        results.clear();
        jobs.clear();
        app.getSystemService(JobScheduler.class).cancelAll();
        shadowOf(Looper.getMainLooper()).idle();
        app.onCreate(); // a new process: the app builds its state again from its files
        launch();
    }

    /** A server-side event on the stand-in server (its control addresses, stubs/server). */
    private void server(String event, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://selfcare.example/stub/" + event).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write((body != null ? body : "").getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        if (code / 100 != 2) throw new IllegalStateException("the stand-in server refused " + event + ": HTTP " + code);
        settle(200);
    }

    /** The latest pending request that another app answers, of this kind. */
    private Request request(java.util.function.Predicate<Intent> kind) {
        for (int i = asked.size() - 1; i >= 0; i--) {
            Request r = asked.get(i);
            if (r.request.intent.getAction() != null && kind.test(r.request.intent) && !r.from.isDestroyed()) {
                asked.remove(i);
                return r;
            }
        }
        return null;
    }

    // ---- the device: activities, services, jobs, the clock

    /** Runs the app's clock by this time, the looper's work and what the app starts with it. */
    private void settle(long millis) throws Exception {
        long end = SystemClock.uptimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, Math.min(20, end - SystemClock.uptimeMillis()))));
            frame();
            system();
            Thread.sleep(20); // the app's threads and the server work in real time meanwhile
        } while (SystemClock.uptimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        system();
    }

    /**
     * Draws the screen when it changed or while a view animation runs on it, as a device's frames do: the animation
     * advances, and a settling drag (a swipe row's) scrolls on, as it is drawn.
     */
    private void frame() {
        if (stack.isEmpty()) return;
        for (View root : dialog() != null ? List.of(top().getWindow().getDecorView(), screen()) : List.of(screen())) {
            boolean running = false;
            for (View v : views(root)) running |= v.getAnimation() != null && !v.getAnimation().hasEnded();
            if (!running && !root.isDirty() || root.getWidth() == 0 || root.getHeight() == 0) continue;
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frame));
        }
    }

    /** Starts what the app asked to start, runs due jobs, and ends what finished. */
    private void system() throws Exception {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) started.add(0, next); // newest first there
        for (ShadowActivity.IntentForResult s : started) start(s);
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) startService(service);
        while ((service = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> s = service.getComponent() == null ? null : services.remove(service.getComponent().getClassName());
            if (s != null) s.destroy();
        }
        for (Iterator<ServiceController<? extends Service>> i = services.values().iterator(); i.hasNext(); ) {
            ServiceController<? extends Service> s = i.next();
            if (shadowOf(s.get()).isStoppedBySelf()) {
                i.remove();
                s.destroy();
            }
        }
        runJobs();
        reap();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            posted.putIfAbsent(n, (long) posted.size());
        }
    }

    @SuppressWarnings("unchecked")
    private void start(ShadowActivity.IntentForResult request) throws Exception {
        Intent intent = request.intent;
        Activity caller = stack.isEmpty() ? null : top();
        if (intent.getComponent() == null) { // another app's screen (dialler, store, browser, camera): not here
            String[] asking = intent.getStringArrayExtra(PERMISSION_NAMES);
            say("   (the app asks another app for: " + intent.getAction() + " " + (asking != null ? String.join(" ", asking) : intent.getData()) + ")");
            if (request.requestCode >= 0 && caller != null) asked.add(new Request(caller, request));
            return;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        int flags = intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : stack) e.controller.get().finish();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            Entry found = null;
            for (Entry e : stack) {
                if (found == null && e.controller.get().getClass() == type && !e.controller.get().isFinishing()) found = e;
            }
            if (found != null) {
                for (Entry e : stack) {
                    if (e == found) break;
                    e.controller.get().finish();
                }
                if (!singleTop) found.controller.get().finish();
            }
        }
        Entry alive = null;
        for (Entry e : stack) if (alive == null && !e.controller.get().isFinishing()) alive = e;
        if (singleTop && alive != null && alive.controller.get().getClass() == type) { // that one takes the intent
            if (alive != stack.peek()) { // the finished ones above it go without its showing between
                end(stack.pop(), true);
                while (stack.peek() != alive) end(stack.pop(), false);
                alive.controller.restart().resume();
            }
            alive.controller.pause().newIntent(intent).resume();
            return;
        }
        Entry under = stack.peek();
        if (under != null) {
            top().getWindow().getDecorView().clearFocus();
            under.controller.pause();
        }
        ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent);
        // each context has an AccountManager of its own here; on a phone they all see the device's account
        shadowOf(AccountManager.get(started.get())).addAccount(ACCOUNT);
        started.setup();
        if (under != null) under.controller.stop();
        stack.push(new Entry(started, caller, request.requestCode));
    }

    /** Ends an activity: the resumed top one is paused and stopped first, the others are stopped already. */
    private void end(Entry e, boolean resumed) {
        if (resumed) e.controller.pause().stop();
        e.controller.destroy();
    }

    /** Finished activities go; the one under a finished top restarts, gets its result, and resumes. */
    private void reap() throws Exception {
        for (Iterator<Entry> i = stack.iterator(); i.hasNext(); ) {
            Entry e = i.next();
            if (e != stack.peek() && e.controller.get().isFinishing()) {
                i.remove();
                if (e.requestCode >= 0 && e.caller != null && !e.caller.isDestroyed()) { // its result waits for its caller
                    ShadowActivity finished = shadowOf(e.controller.get());
                    int code = finished.getResultCode();
                    Intent data = finished.getResultIntent();
                    results.computeIfAbsent(e.caller, c -> new ArrayList<>()).add(() -> result(e.caller, null, e.requestCode, code, data));
                }
                end(e, false);
            }
        }
        while (stack.size() > 1 && top().isFinishing()) {
            Entry done = stack.pop();
            done.controller.pause();
            Entry under = stack.peek();
            under.controller.restart();
            List<Runnable> waiting = results.remove(under.controller.get());
            if (waiting != null) waiting.forEach(Runnable::run);
            if (done.requestCode >= 0 && done.caller != null && !done.caller.isDestroyed()) { // the result goes back by its request code
                ShadowActivity finished = shadowOf(done.controller.get());
                result(done.caller, null, done.requestCode, finished.getResultCode(), finished.getResultIntent());
            }
            under.controller.resume();
            done.controller.stop().destroy();
        }
    }

    private void result(Activity to, String who, int requestCode, int resultCode, Intent data) {
        ReflectionHelpers.callInstanceMethod(Activity.class, to, "dispatchActivityResult",
                ClassParameter.from(String.class, who), ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Intent.class, data),
                ClassParameter.from(String.class, "AppHost"));
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, 0);
            if (found.isEmpty()) return;
            component = new ComponentName(found.get(0).serviceInfo.packageName, found.get(0).serviceInfo.name);
        }
        ServiceController<? extends Service> s = services.get(component.getClassName());
        if (s == null) {
            s = Robolectric.buildService((Class<? extends Service>) Class.forName(component.getClassName()), intent).create();
            services.put(component.getClassName(), s);
        }
        s.withIntent(intent).startCommand(0, services.size() + (int) SystemClock.uptimeMillis());
    }

    /** Runs the scheduled jobs whose delay has passed (a JobService's onStartJob, a JobIntentService's work). */
    @SuppressWarnings("unchecked")
    private void runJobs() throws Exception {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : new ArrayList<>(scheduler.getAllPendingJobs())) {
            long now = SystemClock.uptimeMillis();
            Long seen = jobs.get(job.getId());
            if (seen == null) jobs.put(job.getId(), seen = now);
            if (now < seen + job.getMinLatencyMillis()) continue;
            scheduler.cancel(job.getId());
            jobs.remove(job.getId());
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(job.getService().getClassName());
            Intent work = new Intent().setComponent(job.getService());
            ServiceController<? extends Service> s = Robolectric.buildService(type, work).create();
            if (s.get() instanceof JobIntentService) {
                Thread worker = new Thread(() -> ReflectionHelpers.callInstanceMethod(JobIntentService.class, s.get(), "onHandleWork",
                        ClassParameter.from(Intent.class, work)), "job-" + job.getId());
                worker.start();
                worker.join(30_000);
            } else if (s.get() instanceof JobService) {
                ((JobService) s.get()).onStartJob(null);
            }
            s.destroy();
        }
    }

    private Activity top() {
        return stack.peek().controller.get();
    }

    /** The topmost dialog that still shows and belongs to the top activity. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == top()) return d;
        }
        return null;
    }

    private View screen() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private <T extends View> T shown(Class<T> type) {
        for (View v : views(screen())) if (type.isInstance(v) && v.isShown()) return type.cast(v);
        throw new IllegalStateException("no " + type.getSimpleName() + " shown");
    }

    private View find(String key) {
        return find(key, 1);
    }

    /** The n-th view with this id name, or else text view with this text, or view with this description; shown ones first. */
    private View find(String key, int n) {
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        if (id == 0) id = top().getResources().getIdentifier(key, "id", "android");
        View hidden = null;
        int left = n;
        for (int pass = 0; pass < 3; pass++) {
            for (View v : views(screen())) {
                boolean match = pass == 0 ? id != 0 && v.getId() == id
                        : pass == 1 ? v instanceof TextView && key.equalsIgnoreCase(((TextView) v).getText().toString().trim())
                        : v.getContentDescription() != null && key.equalsIgnoreCase(v.getContentDescription().toString().trim());
                if (match && v.isShown() && --left == 0) return v;
                if (match && hidden == null) hidden = v;
            }
        }
        return n == 1 ? hidden : null;
    }

    private List<View> views(View root) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        return all;
    }

    private void collect(View v, List<View> into) {
        into.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), into);
        }
    }

    private void say(String line) {
        System.out.println(line);
        log.println(line);
    }

    private void show(int n, String step) throws Exception {
        View root = top().getWindow().getDecorView();
        say("== " + String.format("%02d %s [%s]", n, step, top().getClass().getSimpleName()
                + (top().isFinishing() ? ", finished: the app is closed" : "") + (dialog() != null ? " + dialog" : "")));
        for (View v : views(screen())) {
            if (v instanceof TextView && v.isShown()) {
                CharSequence t = v instanceof EditText && ((EditText) v).getText().length() == 0
                        ? ((EditText) v).getHint() : ((TextView) v).getText();
                if (t != null && t.toString().trim().length() > 0) say("   " + t.toString().trim().replace('\n', ' '));
                CharSequence error = ((TextView) v).getError();
                if (error != null && v.isShown()) say("   (field error) " + error);
            }
            if (v instanceof ActionMenuView && ((ActionMenuView) v).isOverflowMenuShowing()) {
                Menu menu = ((ActionMenuView) v).getMenu();
                for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible()) say("   (menu) " + menu.getItem(i).getTitle());
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            String text = ShadowToast.getTextOfLatestToast();
            if (text == null && ShadowToast.getLatestToast().getView() != null) {
                StringBuilder b = new StringBuilder();
                for (View v : views(ShadowToast.getLatestToast().getView())) if (v instanceof TextView) b.append(((TextView) v).getText()).append(' ');
                text = b.toString().trim();
            }
            say("   (toast) " + text);
        }
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog() != null) {
            View d = screen();
            canvas.drawColor(0x88000000);
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        try (FileOutputStream png = new FileOutputStream(new File(out, String.format("%02d.png", n)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
