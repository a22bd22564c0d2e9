package com.mitarel.myhormuud.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.signup.SignUpTest;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    @Test
    public void opensOnHomeWithTheSignedInUsersName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Utils.setLocale(context, "en");
        Db db = SelfcareApi.db();
        SignUpTest.register(context, db, SelfcareApi.create(db), "+252617700707", "Sahra");

        Activity screen = Robolectric.buildActivity(ActivityFragmentJongler.class,
                ActivityFragmentJongler.openFragment(context, DashboardFragment.class, null)).setup().get();
        long end = System.nanoTime() + 10_000_000_000L;
        TextView name = null;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Home shows the balance a second after it arrives
            name = screen.findViewById(R.id.frg_home_name);
            if (name != null && name.getText().toString().contains("Sahra")) return;
            Thread.sleep(20);
        }
        throw new AssertionError("Home shows: " + (name == null ? "no name view" : name.getText()));
    }
}
