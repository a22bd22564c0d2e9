/*
 * Drives self support from the dashboard drawer against the stub server. One test creates a
 * ticket, closes it with a reply, reads its comments and deletes it. Two tests accept the backup
 * offer while the static SelfcareRoutes.PAID flag is set: one expects the existing backup listed,
 * the other starts the backup service from the empty list. A fourth test makes the offer check
 * fail once and checks that no checking dialog is left showing. The open and toast helpers are
 * also used by FeedbackScreenTest.
 */
package com.mitarel.myhormuud.dashboard.selfsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.Dashboard;
import com.mitarel.myhormuud.dashboard.backup.service.BackUpService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.SelfcareRoutes;
import stubs.StubServer;

/** Self support's tickets and contacts backup, as the drawer opens them. */
@RunWith(RobolectricTestRunner.class)
public class SelfSupportScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /**
     * Opens the dashboard for a new user, then the self-support drawer item, then the entry whose
     * text is the string given by item; the returned activity hosts whatever that entry opened.
     */
    static Activity open(String msisdn, String name, int item) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = Dashboard.open(msisdn, name);
        Dashboard.drawer(screen, R.id.frg_dashboard_navigation_self_support);
        Dashboard.tap(screen.getWindow().getDecorView(), app.getString(item));
        return screen;
    }

    /**
     * Resolves the string first, then waits until the newest toast matches it exactly; an earlier
     * toast with other text does not end the wait.
     */
    static void toast(int text) throws Exception {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        Dashboard.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTicketIsCreatedAnsweredClosedAndThenDeleted() throws Exception {
        Activity screen = open("+252615563030", "Hamza", R.string.frg_home_tickets);
        // The add button belongs to the tickets list, so its presence marks that the screen has
        // opened.
        Dashboard.await(() -> screen.findViewById(R.id.frg_base_pagination_dashboard_add) != null);
        screen.findViewById(R.id.frg_base_pagination_dashboard_add).performClick();
        // Shows the create-ticket form dialog before it is taken as the newest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.dialog_create_ticket_subject)).setText("No internet");
        ((EditText) form.findViewById(R.id.dialog_create_ticket_description)).setText("The 4G bundle does not work since Monday");
        form.findViewById(R.id.dialog_create_ticket_locations).performClick();
        // The location tap opens its own list dialog, so the newest dialog is now that list, not
        // the form.
        Dashboard.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Mogadishu");
        form.findViewById(R.id.dialog_create_ticket_services).performClick();
        Dashboard.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Mobile internet");
        // The form is kept in a local variable because the newest dialog changes with each
        // chooser.
        form.findViewById(R.id.dialog_create_ticket_submit_button).performClick();
        // The success alert is an AlertDialog with a message view; the wait skips the form and any
        // list dialog still shown.
        Dashboard.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message) != null);
        assertEquals(screen.getString(R.string.frg_ticket_list_message_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Dismissed so that the next newest dialog is the comments dialog opened by the row tap.
        ShadowDialog.getLatestDialog().dismiss();

        // the new ticket's row: its comments, a reply that closes it
        View list = screen.findViewById(R.id.frg_base_pagination_dashboard_list);
        // Tapping the row by its subject text opens the ticket's comments dialog.
        Dashboard.tap(list, "No internet");
        Dialog comments = ShadowDialog.getLatestDialog();
        ((EditText) comments.findViewById(R.id.dialog_ticket_comment_message)).setText("It works again, thank you");
        ((CheckBox) comments.findViewById(R.id.dialog_ticket_comment_close_ticket)).setChecked(true);
        // Sends the reply with close-ticket checked, which the wait below expects to show as
        // CLOSED in the row's status.
        comments.findViewById(R.id.btnSend).performClick();
        // Waits for a single row whose status text contains CLOSED, so the list has reloaded after
        // the reply.
        Dashboard.await(() -> ((RecyclerView) list).getChildCount() == 1
                && ((TextView) ((RecyclerView) list).getChildAt(0).findViewById(R.id.item_ticket_status)).getText().toString().contains("CLOSED"));
        Dashboard.tap(list, "No internet"); // the closed ticket still shows its comments, the reply last
        RecyclerView thread = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ticket_comment_list);
        // Waits for both comment rows to be laid out in the dialog's list.
        Dashboard.await(() -> thread.getChildCount() == 2);
        assertEquals(2, thread.getChildCount());
        // Dismissed so that the delete confirmation becomes the newest dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // closed, it can be deleted: the delete button of its row, then OK
        ((RecyclerView) list).getChildAt(0).findViewById(R.id.ivDelete).performClick();
        // Shows the delete confirmation before its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast(R.string.ticket_delete_success);
        // Waits for the adapter to be empty, not only for the toast, since the list reloads after
        // the toast.
        Dashboard.await(() -> ((RecyclerView) list).getAdapter().getItemCount() == 0);
        assertEquals(0, ((RecyclerView) list).getAdapter().getItemCount());
    }

    @Test
    public void theBackupIsOfferedAndOnceSubscribedListsTheBackups() throws Exception {
        // A number of its own, so the backup created below is the only one for this user.
        Activity screen = Dashboard.open("+252615565060", "Warsame");
        MitarelServer api = SelfcareApi.create(SelfcareApi.db());
        HashMap<String, Object> part = new HashMap<>();
        // One contact, so the backup list later holds exactly one row.
        part.put("data", List.of(Map.of("phonenum", "+252615560010")));
        api.sendBackup(part).execute(); // as the backup service sends the phone's contacts

        Dashboard.drawer(screen, R.id.frg_dashboard_navigation_self_support);
        Dashboard.tap(screen.getWindow().getDecorView(), screen.getString(R.string.frg_home_backup));
        // Waits for the offer dialog, whose message contains the price; an earlier dialog without
        // USD in its message does not end the wait.
        Dashboard.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("USD"));
        assertEquals("Subscribe to BACKUP for 0.5 USD per 30 / days?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // A static flag read by the stub routes; it is reset in finally so a failed wait does not
        // leave it set for the tests after this one.
        SelfcareRoutes.PAID = true;
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Waits for the backup button and a list with one row, meaning the subscription was
            // accepted and the earlier backup loaded.
            Dashboard.await(() -> screen.findViewById(R.id.frg_backup_backup_btn) != null
                    && ((RecyclerView) screen.findViewById(R.id.frg_base_pagination_dashboard_list)).getAdapter() != null
                    && ((RecyclerView) screen.findViewById(R.id.frg_base_pagination_dashboard_list)).getAdapter().getItemCount() == 1);
        } finally {
            SelfcareRoutes.PAID = false;
        }
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.frg_base_pagination_dashboard_list)).getAdapter().getItemCount());
    }

    @Test
    public void aNewSubscriberStartsTheFirstBackupFromTheEmptyList() throws Exception {
        // No backup is sent for this number, so after subscribing the list shows its empty state.
        Activity screen = Dashboard.open("+252615565070", "Nasra");
        // Granted before the backup screen opens; the test then expects the button press to start
        // the service.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Dashboard.drawer(screen, R.id.frg_dashboard_navigation_self_support);
        Dashboard.tap(screen.getWindow().getDecorView(), screen.getString(R.string.frg_home_backup));
        Dashboard.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("USD"));
        SelfcareRoutes.PAID = true;
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The empty container shown marks that the subscription went through and the list
            // loaded with no backups.
            Dashboard.await(() -> screen.findViewById(R.id.frg_base_pagination_dashboard_empty_container) != null
                    && screen.findViewById(R.id.frg_base_pagination_dashboard_empty_container).isShown());
        } finally {
            SelfcareRoutes.PAID = false;
        }
        Dashboard.press(screen.findViewById(R.id.frg_backup_backup_btn));
        // Takes the most recently started service as the one the button press started; get throws
        // if no service was started.
        List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        Intent backup = started.get(started.size() - 1);
        assertEquals(BackUpService.class.getName(), backup.getComponent().getClassName());
        // The intent must carry the operation extra "backup".
        assertEquals("backup", backup.getStringExtra("operation"));
    }

    @Test
    public void aFailedBackupCheckLeavesNoCheckingDialogOverTheScreen() throws Exception {
        Activity screen = Dashboard.open("+252615565080", "Ilhan");
        Dashboard.drawer(screen, R.id.frg_dashboard_navigation_self_support);
        // Set before the tap, so the first offer request made when the backup screen opens is the
        // one refused.
        StubServer.failOnce("customer/phonebook/offer");
        Dashboard.tap(screen.getWindow().getDecorView(), screen.getString(R.string.frg_home_backup));
        String problem = screen.getString(R.string.server_problem_general);
        // Waits for the general server-problem message; contentEquals compares it with the view's
        // CharSequence text.
        Dashboard.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && problem.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
        String checking = screen.getString(R.string.checking_for_subscription);
        // Goes through every dialog shown during the test, because a leftover checking dialog may
        // no longer be the newest one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            // A dialog fails the check only when it is still showing and its title is the checking
            // text.
            assertFalse(dialog.isShowing() && title != null && checking.contentEquals(title.getText()));
        }
    }
}
