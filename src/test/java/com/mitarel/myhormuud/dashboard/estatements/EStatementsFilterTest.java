/*
 * Opens the e-statements fragment in a host activity against the stub server and checks two paths
 * through it. The first test registers a user with one statement row, sets the filter sheet's end
 * date to yesterday and expects the reloaded list to be empty. The second test registers a user
 * with no rows and makes the export request fail once. It then expects the download button to
 * become enabled again, with no report file in Downloads. Both tests wait on the main looper with
 * await before they assert, because loading and dialogs finish asynchronously.
 */
package com.mitarel.myhormuud.dashboard.estatements;

import static com.mitarel.myhormuud.core.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.signup.SignUpTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Calendar;

import stubs.StubServer;
import stubs.SupportRoutes;

/** The statement screen's filter sheet hands its dates to the list, which loads that period. */
@RunWith(RobolectricTestRunner.class)
public class EStatementsFilterTest {

    /**
     * The number the first test registers and adds its one statement row for. The second test uses
     * another number so that its list starts empty.
     */
    private static final String ME = "+252615561111";

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the class, before any test registers a user or opens a screen, since both
        // of those reach the stub server.
        StubServer.ensureStarted();
    }

    /**
     * Depth-first search of a view tree that returns the first DatePicker it meets, or null when
     * none is found. For a decor view whose content frame holds the picker, the recursion goes
     * frame by frame down the first branch that contains it and returns from there.
     */
    private static DatePicker picker(View v) {
        if (v instanceof DatePicker) return (DatePicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DatePicker p = picker(((ViewGroup) v).getChildAt(i));
                // Stops at the first hit, so any later DatePicker in the tree is never reached.
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void aPeriodEndingYesterdayLeavesOutTodaysPayment() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        SignUpTest.register(app, db, SelfcareApi.create(db), ME, "Nimco");
        // Gives this number exactly one statement row, which the count check after the screen
        // opens relies on.
        SupportRoutes.statement(ME, "Anfac 1 GB", 1.0, "COMPLETED");

        // setup() drives the activity through create, start and resume, so the fragment named in
        // the intent is attached before any view is looked up.
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(ActivityFragmentJongler.class,
                ActivityFragmentJongler.openFragment(app, EStatementsFragment.class, null)).setup().get();
        RecyclerView list = activity.findViewById(R.id.frg_base_pagination_dashboard_list);
        // The rows arrive after the screen is built, so this waits until an adapter exists and
        // holds the single row.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        activity.findViewById(R.id.btnFilterEState).performClick();
        // Lets the fragment transaction that shows the sheet run, so its "filter" tag can be found
        // on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first fragment of the activity as the statements screen and finds the sheet
        // among its child fragments by the "filter" tag; requireView throws if the sheet has no
        // view yet.
        View sheet = ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("filter")).requireView();
        sheet.findViewById(R.id.tvEndFilterDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The end-date tap shows a dialog, and the newest shown dialog is taken as that date
        // dialog.
        AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add normalises the fields, so going back one day from the first of a month
        // yields the last day of the previous month, and the year changes too when the month
        // wraps.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so the three fields pass
        // through unchanged.
        picker(end.getWindow().getDecorView()).updateDate(yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        end.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the picked date on through the main looper
        // Applying the sheet reloads the list for the chosen period, whose end now lies before the
        // row added above.
        sheet.findViewById(R.id.btnApplyDiagnosisFilter).performClick();

        View empty = activity.findViewById(R.id.frg_base_pagination_dashboard_empty_container);
        // Waits for the empty container rather than for a row count, because the empty state is
        // what the screen switches to once the reload returns nothing.
        await(empty::isShown);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedExportGivesDownloadBackAndSavesNoFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        // A fresh number with no statement rows, so the screen settles on its empty state.
        SignUpTest.register(app, db, SelfcareApi.create(db), "+252615561112", "Sagal");
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(ActivityFragmentJongler.class,
                ActivityFragmentJongler.openFragment(app, EStatementsFragment.class, null)).setup().get();
        View empty = activity.findViewById(R.id.frg_base_pagination_dashboard_empty_container);
        // Waits for the first load to finish so that the download tap below is not mixed with it.
        await(empty::isShown);

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Points external storage at the parent of the Downloads folder, so any report the export
        // writes would land in the folder checked at the end.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // Granted before the tap, so that the outcome the test checks follows the refused request.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Only the next request to the excel route is refused; later calls succeed again.
        StubServer.failOnce("customer/transactions/excel");
        View download = activity.findViewById(R.id.btnDownload);
        download.performClick();
        // The tap leaves the button disabled while the request runs, so its becoming enabled again
        // marks that the failure was handled.
        await(download::isEnabled);
        assertTrue(download.isEnabled());
        // Counts only files whose names start with "Report-", so other files in the folder do not
        // affect the check.
        assertEquals(0, downloads.listFiles((dir, name) -> name.startsWith("Report-")).length);
    }
}
