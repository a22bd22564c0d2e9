package com.mitarel.myhormuud.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.signup.SignUpTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The dashboard as the app opens it after sign-in, and the user's taps on it, for the screen tests. */
public final class Dashboard {
    private Dashboard() {
    }

    /** Signs the number up, opens the dashboard and waits until Home greets the user. */
    public static Activity open(String msisdn, String name) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Utils.setLocale(app, "en");
        media();
        Db db = SelfcareApi.db();
        SignUpTest.register(app, db, SelfcareApi.create(db), msisdn, name);
        Activity screen = Robolectric.buildActivity(ActivityFragmentJongler.class,
                ActivityFragmentJongler.openFragment(app, DashboardFragment.class, null)).setup().get();
        await(() -> ((TextView) screen.findViewById(R.id.frg_home_name)).getText().toString().contains(name));
        return screen;
    }

    /** The device's media player: Robolectric decodes no file, so each one plays as a 5-second clip. */
    public static void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    /** Runs the app's clock until the condition holds (Home, for one, shows its data a second late). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 20_000_000_000L; // the server answers on other threads, slower when the machine is busy
        while (System.nanoTime() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The menu button, then an item of the drawer, as the user taps them. */
    public static void drawer(Activity screen, int item) throws InterruptedException {
        screen.findViewById(R.id.frg_dashboard_menu).performClick();
        DrawerLayout layout = screen.findViewById(R.id.frg_dashboard_screen);
        NavigationView nav = screen.findViewById(R.id.frg_dashboard_screen_content_navigation_bar);
        for (int frame = 0; frame < 40 && !layout.isDrawerOpen(nav); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll(); // the drawer slides in as frames are drawn, which Robolectric does not do
        }
        if (!layout.isDrawerOpen(nav)) throw new AssertionError("the menu button did not open the drawer");
        nav.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text (a row, a tile, a button), once it is there. */
    public static void tap(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        await(() -> (found[0] = find(root, text)) != null);
        if (found[0] == null) throw new AssertionError("no \"" + text + "\" to tap");
        View v = found[0];
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts that the view shows with a size, as a finger needs to reach it. */
    public static void sized(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the screen is laid out
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError(v.getResources().getResourceEntryName(v.getId()) + " cannot be pressed: "
                    + (v.isShown() ? v.getWidth() + "x" + v.getHeight() : "hidden"));
        }
    }

    /** Presses the view as a finger does: only a view that shows, with a size, can be pressed. */
    public static void press(View v) {
        sized(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View inner = find(((ViewGroup) v).getChildAt(i), text);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
