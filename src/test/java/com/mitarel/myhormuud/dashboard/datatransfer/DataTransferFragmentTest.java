/*
 * End-to-end tests of the data transfer screen, opened from Home's shortcut, against the stub
 * server. open goes from the transfer history to the transfer form. send fills in a number and an
 * amount, presses the transfer button and returns the newest snackbar text. confirm accepts the
 * confirmation dialog and waits for the success toast. The first test walks through the refusals
 * for limit and balance, a sent transfer, its history row and the exported e-statement file. The
 * other tests check a ten-digit amount and a recipient picked from the device's contacts through a
 * picker screen.
 */
package com.mitarel.myhormuud.dashboard.datatransfer;

import static com.mitarel.myhormuud.core.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garmerex.market.MarketScreens;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.Dashboard;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubs.AppHost;
import stubs.DeviceContacts;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DataTransferFragmentTest {

    /**
     * The sender's number; FRIEND is the recipient of every transfer that send makes.
     */
    private static final String ME = "+252615568080";
    private static final String FRIEND = "+252615568090";

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /** From the transfer history, its add button opens the transfer screen; waits until its limits and balance have loaded. */
    private static void open(Activity screen) throws InterruptedException {
        // The history's add button appears only after the fragment has loaded, so the test waits
        // for it before clicking.
        Dashboard.await(() -> screen.findViewById(R.id.frg_base_pagination_dashboard_add) != null);
        screen.findViewById(R.id.frg_base_pagination_dashboard_add).performClick();
        // The form counts as ready only once its transfer button is shown, after the limits and
        // balance have loaded.
        Dashboard.await(() -> screen.findViewById(R.id.frg_data_transfer_make_transfer) != null
                && screen.findViewById(R.id.frg_data_transfer_make_transfer).isShown());
    }

    /**
     * Returns the newest snackbar text, or null when none is shown. Refusals are reported this
     * way; for an accepted amount a confirmation dialog follows instead.
     */
    private static String send(Activity activity, String amount) {
        ((EditText) activity.findViewById(R.id.frg_data_transfer_phone_number)).setText(FRIEND);
        ((EditText) activity.findViewById(R.id.frg_data_transfer_amount)).setText(amount);
        activity.findViewById(R.id.frg_data_transfer_make_transfer).performClick();
        // Time for the last snackbar to slide out and this one in, within its LENGTH_LONG.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return snackbar(activity.getWindow().getDecorView());
    }

    /** Yes in the transfer's confirmation; the toast says that the data was transferred. */
    private static void confirm(Context app) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String done = app.getString(R.string.frg_data_transfer_status_transfer_success);
        await(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
    }

    /** Text of the last snackbar shown, or null. */
    private static String snackbar(View v) {
        // Walks the view tree depth first. A later match overwrites an earlier one, so the result
        // is the last snackbar text in tree order.
        String found = null;
        if (v.getId() == com.google.android.material.R.id.snackbar_text) found = ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String inner = snackbar(((ViewGroup) v).getChildAt(i));
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.frg_base_pagination_dashboard_list);
    }

    @Test
    public void aBalanceIsSentWithinTheLimitsAndShowsInTheHistoryAndTheStatement() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity activity = Dashboard.open(ME, "Hodan"); // a new number starts with 1 GB of 4G data

        Dashboard.tap(activity.getWindow().getDecorView(), app.getString(R.string.lbl_llDataTransfer));
        open(activity);
        // Two amounts hit different refusals: 10 gets not_enough, formatted with 50 and 4G, while
        // 2000 goes past the 1024 shown in limit_override.
        assertEquals(app.getString(R.string.frg_data_transfer_status_not_enough, "50", "4G"), send(activity, "10"));
        assertEquals(app.getString(R.string.frg_data_transfer_status_limit_override, "1024", "4G"), send(activity, "2000"));
        // An amount of 100 passes both checks. Its snackbar text is ignored, and the confirmation
        // dialog that follows is accepted.
        send(activity, "100");
        confirm(app);

        // back in the history, the transfer is its row
        Dashboard.await(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == 1);
        // After the wait, the history must hold exactly the one transfer just made.
        assertEquals(1, list(activity).getAdapter().getItemCount());
        // 924 MB are left: within the daily limit, but more than the balance
        open(activity);
        assertEquals(app.getString(R.string.frg_data_transfer_status_not_enough_on_your_balance, "4G"), send(activity, "1000"));

        // More, the e-statement: today's row of the transfer, exported to Downloads
        ((BottomNavigationView) activity.findViewById(R.id.frg_dashboard_bottom_navigation)).setSelectedItemId(R.id.frg_dashboard_bottom_navigation_more);
        Dashboard.await(() -> activity.findViewById(R.id.tvStatement) != null);
        activity.findViewById(R.id.tvStatement).performClick();
        // Taps the statement row whose text describes the 100 MB transfer to FRIEND.
        Dashboard.tap(activity.getWindow().getDecorView(), " Data transfer 100 MB to " + FRIEND);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // External storage is pointed at the Downloads directory's parent, so the exported report
        // lands in the directory the test lists.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.findViewById(R.id.btnDownload).performClick();
        String saved = app.getString(R.string.down_report);
        Dashboard.await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file whose name starts with Report- must exist, and its content must mention
        // the transfer.
        File[] reports = downloads.listFiles((dir, name) -> name.startsWith("Report-"));
        assertEquals(1, reports.length);
        assertTrue(new String(Files.readAllBytes(reports[0].toPath())).contains("100 MB to " + FRIEND));
    }

    @Test
    public void aTenDigitAmountIsRefusedByTheDailyLimit() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity activity = Dashboard.open("+252615568093", "Idil");
        Dashboard.tap(activity.getWindow().getDecorView(), app.getString(R.string.lbl_llDataTransfer));
        open(activity);
        // A ten-digit amount gets the same limit_override message as 2000, so an oversized input
        // is reported against the 1024 limit.
        assertEquals(app.getString(R.string.frg_data_transfer_status_limit_override, "1024", "4G"), send(activity, "9999999999"));
    }

    @Test
    public void aSavedContactIsPickedAndTheTransferIsSentToIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the phone's contacts hold Amina, and the app may read them
        Robolectric.buildContentProvider(DeviceContacts.class).create(ContactsContract.AUTHORITY);
        AppHost.contact(app, "Amina", "+252615568092");
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity activity = Dashboard.open("+252615568091", "Ayaan");
        Dashboard.tap(activity.getWindow().getDecorView(), app.getString(R.string.lbl_llDataTransfer));
        open(activity);

        activity.findViewById(R.id.ivContactPecker).performClick();
        // The picker opens as a separate activity. MarketScreens.next returns it, so the test can
        // tap the contact there and send its result back to the form.
        MarketScreens.Screen picker = MarketScreens.next(activity);
        Dashboard.tap(picker.activity.getWindow().getDecorView(), "Amina");
        picker.returnResult();
        EditText number = activity.findViewById(R.id.frg_data_transfer_phone_number);
        // The picked contact's number fills the recipient field.
        assertEquals("+252615568092", number.getText().toString());

        ((EditText) activity.findViewById(R.id.frg_data_transfer_amount)).setText("100");
        activity.findViewById(R.id.frg_data_transfer_make_transfer).performClick();
        // Idling shows the confirmation dialog, so confirm presses the right dialog's Yes button.
        shadowOf(Looper.getMainLooper()).idle();
        confirm(app);
    }
}
