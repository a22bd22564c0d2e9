/*
 * Drives the app the way Android starts it, from the launcher intent to a signed-in Home screen. A
 * subscriber is registered first, and then every stored account is marked inactive. The test
 * enters the number on LoginActivity and reads the code the stub server recorded for it. It types
 * that code one digit per box and confirms. It then builds the activity that LoginActivity
 * started, waiting until Home shows the name and the USD balance. idleUntil paces every wait by
 * advancing the main looper and polling a condition.
 */
package com.mitarel.myhormuud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.Dashboard;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.sign_in.LoginActivity;
import com.mitarel.myhormuud.signup.SignUpTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.SelfcareRoutes;
import stubs.StubServer;

/** The app as Android starts it: MitarelApp, the launcher, sign-in with the sent code, the dashboard's home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Runs once before the class's tests, so the stub server answers every request they make.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /**
     * Polls a screen condition. Each pass advances the paused main looper by 100 ms of app time,
     * then sleeps 20 ms of real time so replies from background threads can be posted. After 15
     * seconds of wall time it fails with an AssertionError.
     */
    private static void idleUntil(BooleanSupplier state) throws InterruptedException {
        // 15_000_000_000 nanoseconds is 15 seconds; nanoTime is read because it only moves
        // forward.
        long end = System.nanoTime() + 15_000_000_000L;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Home greets a second after its data
            // This is a do-while loop, so at least one 100 ms step always runs before the first
            // check.
            if (state.getAsBoolean()) return;
            Thread.sleep(20);
        } while (System.nanoTime() < end);
        throw new AssertionError("the screen did not get there");
    }

    @Test
    public void launcherSignsInAndHomeShowsNameAndBalance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class named in the manifest, so this confirms
        // MitarelApp's startup code ran.
        assertTrue(app instanceof MitarelApp);
        Utils.setLocale(app, "en");
        Dashboard.media();
        // the number is a registered subscriber; this device holds no session yet
        Db setup = SelfcareApi.db();
        SignUpTest.register(app, setup, SelfcareApi.create(setup), "+252617700888", "Hodan");
        // Setting active=0 on every row leaves nothing for session lookups that join on
        // acc.active=1, so the launch sees a device that is signed out.
        setup.execSQL("UPDATE Account SET active=0");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent is resolved from the manifest, and its component must be
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // The null check comes first because the fragment holding the button may not be attached
        // yet.
        idleUntil(() -> login.findViewById(R.id.frg_login_login_sign_in) != null
                && login.findViewById(R.id.frg_login_login_sign_in).isShown());

        ((EditText) login.findViewById(R.id.frg_login_login_container_phone_number)).setText("+252617700888");
        login.findViewById(R.id.frg_login_login_sign_in).performClick();
        idleUntil(() -> login.findViewById(R.id.frg_login_confirm).getVisibility() == View.VISIBLE);
        // The code is read from what the stub recorded for this number after the sign-in click
        // requested it.
        String code = SelfcareRoutes.lastCode("+252617700888");
        int[] boxes = {R.id.etOtpOne, R.id.etSecondNumber, R.id.etThirdNumber, R.id.etFourthNumber, R.id.etFifthNumber, R.id.etSixthNumber};
        // Box i gets character i of the code. If the code were shorter than six characters,
        // substring would throw.
        for (int i = 0; i < boxes.length; i++) ((EditText) login.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        login.findViewById(R.id.frg_login_confirm_btn).performClick();
        // Robolectric does not launch started activities itself, so success is seen as
        // LoginActivity having queued a next activity.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        // The dashboard host is built from the exact intent that LoginActivity started, extras
        // included.
        Activity dashboard = Robolectric.buildActivity(ActivityFragmentJongler.class, shadowOf(login).getNextStartedActivity()).setup().get();
        idleUntil(() -> {
            TextView name = dashboard.findViewById(R.id.frg_home_name);
            return name != null && name.getText().toString().contains("Hodan");
        });
        TextView balance = dashboard.findViewById(R.id.tvUsdBalance);
        // The balance text must equal the amount that Utils.getUsdAmount returns, and must contain
        // a zero digit.
        assertEquals(Utils.getUsdAmount(app), balance.getText().toString());
        assertTrue(balance.getText().toString().contains("0"));
    }
}
