/*
 * Checks that a session the server has revoked sends the user back to sign-in. The test registers
 * a number, then revokes every session on the stub server while the device keeps its tokens. It
 * opens the dashboard and waits for it to start another activity. That activity must be
 * LoginActivity, the dashboard must be finishing, and a direct session check must no longer report
 * "ok".
 */
package com.mitarel.myhormuud.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.MainLooper;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.Dashboard;
import com.mitarel.myhormuud.dashboard.DashboardFragment;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.sign_in.LoginActivity;
import com.mitarel.myhormuud.sign_in.loader.AuthCheckLoader;
import com.mitarel.myhormuud.signup.SignUpTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    @Test
    public void aRevokedSessionEndsOnTheSignInScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Utils.setLocale(context, "en");
        Db db = SelfcareApi.db();
        SignUpTest.register(context, db, SelfcareApi.create(db), "+252617701515", "Ilhan");
        // Revoking after registration leaves stored tokens that the server now rejects.
        StubServer.revokeSessions();

        Dashboard.media();
        Activity screen = Robolectric.buildActivity(ActivityFragmentJongler.class,
                ActivityFragmentJongler.openFragment(context, DashboardFragment.class, null)).setup().get();
        // Idles the main looper until the dashboard queues an activity, giving up after 300 rounds
        // without failing. The assertion below then reports any timeout.
        MainLooper.await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The dashboard closes itself rather than staying open under the sign-in screen.
        assertTrue(screen.isFinishing());
        // Runs the session check synchronously on the same database, with null arguments.
        assertNotEquals("ok", new AuthCheckLoader(context, null, db).loadInBackground().getData());
    }
}
