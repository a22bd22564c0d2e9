/*
 * Drives the sign-in fragment inside ActivityFragmentJongler with the app's real views. signIn
 * registers a number, sets every Account row inactive so the device holds no session, and builds
 * the screen. idleUntil alternates draining the main looper with short sleeps, because the loaders
 * deliver from background threads. The first test checks that a wrong number gets a field error,
 * that a valid one reveals the code step, and that typing the server's last code into the six
 * boxes starts the dashboard. The second recreates the activity while the code step is showing and
 * lets the resend countdown run for two seconds.
 */
package com.mitarel.myhormuud.sign_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.DashboardFragment;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.signup.SignUpTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.SelfcareRoutes;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignInScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /** Runs the main looper while the loaders work on their threads, until the screen shows the state. */
    private static void idleUntil(BooleanSupplier state) throws InterruptedException {
        // Deadline of 10 seconds, written in nanoseconds (10_000_000_000).
        long end = System.nanoTime() + 10_000_000_000L;
        do {
            // Idles before each check so results posted since the last round are applied; the 20
            // ms sleep gives the loader threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            if (state.getAsBoolean()) return;
            Thread.sleep(20);
        } while (System.nanoTime() < end);
        // Fails with an error instead of hanging when the state never comes.
        throw new AssertionError("the screen did not get there");
    }

    /** The sign-in screen, for a number that has an account at the operator on a device that holds no session. */
    private static ActivityController<ActivityFragmentJongler> signIn(String number, String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Utils.setLocale(context, "en");
        Db setup = SelfcareApi.db();
        SignUpTest.register(context, setup, SelfcareApi.create(setup), number, name);
        // The account stays registered with the server, but no local account is active, so the
        // screen starts signed out.
        setup.execSQL("UPDATE Account SET active=0");
        return Robolectric.buildActivity(ActivityFragmentJongler.class,
                ActivityFragmentJongler.openFragment(context, FragmentSigIn.class, null)).setup();
    }

    @Test
    public void signsInWithNumberAndCodeAndOpensTheDashboard() throws Exception {
        Activity screen = signIn("+252617700606", "Sahra").get();
        View signIn = screen.findViewById(R.id.frg_login_login_sign_in);
        View otp = screen.findViewById(R.id.frg_login_confirm);
        idleUntil(() -> signIn.getVisibility() == View.VISIBLE);

        EditText number = screen.findViewById(R.id.frg_login_login_container_phone_number);
        // A number shorter than a full one must get a field error and leave the code step hidden.
        number.setText("+25261555");
        signIn.performClick();
        // A single idle lets anything posted by the click run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(number.getError());
        assertEquals(View.GONE, otp.getVisibility());

        number.setText("+252617700606");
        signIn.performClick();
        idleUntil(() -> otp.getVisibility() == View.VISIBLE);

        String code = SelfcareRoutes.lastCode("+252617700606");
        // One digit goes into each box, in order; the code must be at least six characters long or
        // substring throws.
        int[] boxes = {R.id.etOtpOne, R.id.etSecondNumber, R.id.etThirdNumber, R.id.etFourthNumber, R.id.etFifthNumber, R.id.etSixthNumber};
        for (int i = 0; i < 6; i++) ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        screen.findViewById(R.id.frg_login_confirm_btn).performClick();
        // peek leaves the started intent in place, so getNextStartedActivity below still returns
        // it.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DashboardFragment.class.getName(), next.getStringExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS));
    }

    @Test
    public void theScreenSurvivesRecreationWhileTheResendCountdownRuns() throws Exception {
        ActivityController<ActivityFragmentJongler> controller = signIn("+252617700607", "Fadumo");
        Activity screen = controller.get();
        View signIn = screen.findViewById(R.id.frg_login_login_sign_in);
        idleUntil(() -> signIn.getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.frg_login_login_container_phone_number)).setText("+252617700607");
        signIn.performClick();
        idleUntil(() -> screen.findViewById(R.id.frg_login_confirm).getVisibility() == View.VISIBLE);

        // Destroys the activity and rebuilds it from its saved state while the countdown is
        // running.
        controller.recreate();
        // Runs two seconds of countdown ticks against the rebuilt screen; reaching the assertion
        // without an exception is part of the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the countdown ticks on
        assertNotNull(controller.get().findViewById(R.id.frg_login_login_sign_in));
    }
}
