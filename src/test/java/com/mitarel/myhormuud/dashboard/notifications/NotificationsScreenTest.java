/*
 * Opens the dashboard straight on its notifications tab through a forward-tab argument, which is
 * how a push message's tap reaches it. The test first opens the tab for a user with no
 * notifications and expects the list to be hidden behind the empty message. It then adds two
 * notifications and opens a fresh screen that shows both rows. After a confirmed delete, that
 * screen is expected to show the one row left rather than the empty state.
 */
package com.mitarel.myhormuud.dashboard.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.Dashboard;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.MainLooper;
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
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;
import stubs.SupportRoutes;

/** The paged list screen as a push message's tap opens it: the dashboard's notifications tab. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsScreenTest {

    /**
     * The number registered once per test run; both screens this test opens belong to it.
     */
    private static final String ME = "+252617701919";

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /**
     * Builds a new host activity on each call, so a later call sees notifications added after an
     * earlier one. The bundle tells DashboardFragment which tab to forward to.
     */
    private static Activity open(Context context) {
        Bundle tab = new Bundle();
        tab.putInt(DashboardFragment.BUNDLE_FORWARD_TAB, DashboardFragment.FRAGMENT_NOTIFICATIONS);
        Dashboard.media();
        return Robolectric.buildActivity(ActivityFragmentJongler.class,
                ActivityFragmentJongler.openFragment(context, DashboardFragment.class, tab)).setup().get();
    }

    @Test
    public void showsTheEmptyMessageOrTheRowsAndReloadsTheRowsLeftAfterADelete() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Set before any screen opens, so the string the test looks up and the one the screen
        // shows come from the same language.
        Utils.setLocale(context, "en");
        Db db = SelfcareApi.db();
        SignUpTest.register(context, db, SelfcareApi.create(db), ME, "Hibo");

        Activity empty = open(context);
        // A hidden list marks that loading finished with nothing to show, and the empty message is
        // checked only after that.
        MainLooper.await(() -> empty.findViewById(R.id.frg_base_pagination_dashboard_list).getVisibility() == View.GONE);
        TextView message = empty.findViewById(R.id.frg_base_pagination_dashboard_empty_message);
        assertEquals(context.getString(R.string.frg_notification_not_found), message.getText().toString());
        assertEquals(true, message.isShown());

        SupportRoutes.notify(ME, "TICKET_REPLY", "No internet", "We are checking the line");
        SupportRoutes.notify(ME, "PACKAGE_PURCHASE", "Anfac 1 GB", "Your bundle is active");
        // A second activity, because the first one has already settled on its empty state.
        Activity screen = open(context);
        RecyclerView list = screen.findViewById(R.id.frg_base_pagination_dashboard_list);
        // Counts laid-out rows, so it waits until both notifications are drawn.
        MainLooper.await(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());

        // the delete reloads the list, which the rows' showing has already paged past its end
        list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        // Shows the confirmation dialog that the delete tap asks for.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Requires the list to be shown as well, so that a reload ending in the empty state does
        // not pass the check.
        MainLooper.await(() -> list.getChildCount() == 1 && list.isShown());
        assertEquals(1, list.getChildCount());
        assertEquals(true, list.isShown());
    }
}
