/*
 * Opens the dashboard for a new user and adds an announcement and a ticket reply through the stub
 * routes. It then opens the notification list from Home's bell and deletes rows through a helper
 * that returns the resulting toast. The first row is expected to be the ticket reply: confirming
 * its delete gives the success toast and leaves one row. Tapping delete on the remaining
 * announcement gives the refusal toast, with no confirmation dialog.
 */
package com.mitarel.myhormuud.dashboard.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.Dashboard;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;
import stubs.SupportRoutes;

/** The notifications screen, from Home's bell: a ticket reply can be deleted, an announcement stays. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    private static final String ME = "+252615569090";

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /**
     * Looked up on each call, because the list appears only after the bell opens the notifications
     * screen and is null until then; the wait in the test checks for that null.
     */
    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.frg_base_pagination_dashboard_list);
    }

    /** Taps the delete button of a row; the toast it leads to is returned. */
    private static String delete(Activity screen, int row, boolean confirm) throws Exception {
        // Clears earlier toasts, so the wait below cannot be satisfied by a toast left over from a
        // previous delete.
        ShadowToast.reset();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must already be on screen.
        list(screen).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ivDelete).performClick();
        // Lets the confirmation dialog, if any, be shown before the next line looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        // Pass confirm as false for rows whose delete tap shows no dialog; otherwise the positive
        // button of an older dialog would be clicked.
        if (confirm) ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for any toast, since the text differs between the success and the refusal case.
        Dashboard.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aTicketReplyCanBeDeletedButAnAnnouncementStays() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = Dashboard.open(ME, "Sahra");
        SupportRoutes.notify(ME, "ANNOUNCEMENT", "New prices", "From June the prices change");
        SupportRoutes.notify(ME, "TICKET_REPLY", "No internet", "We are checking the line");
        screen.findViewById(R.id.imNotificationHome).performClick();
        // getChildCount counts only laid-out rows, so this waits until both notifications are
        // actually drawn.
        Dashboard.await(() -> list(screen) != null && list(screen).getChildCount() == 2);
        assertEquals(2, list(screen).getAdapter().getItemCount());

        assertEquals(app.getString(R.string.notification_delete_success), delete(screen, 0, true));
        Dashboard.await(() -> list(screen).getAdapter().getItemCount() == 1);
        assertEquals(1, list(screen).getAdapter().getItemCount());
        // With confirm false no dialog is answered, so the refusal toast comes straight from the
        // delete tap.
        assertEquals(app.getString(R.string.notification_delete_cant), delete(screen, 0, false));
    }
}
