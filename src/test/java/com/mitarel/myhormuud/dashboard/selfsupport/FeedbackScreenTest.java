/*
 * Opens customer feedback from the self-support drawer item and fills it in the order city,
 * district, agency and service. It then sets a rating and a description, sends the form and waits
 * for the success toast. Each choice goes through a helper that taps a chooser and then a row of
 * the list dialog the chooser opens. When a row is not found, the helper cancels the dialog and
 * taps again, up to three times.
 */
package com.mitarel.myhormuud.dashboard.selfsupport;

import static com.mitarel.myhormuud.dashboard.selfsupport.SelfSupportScreenTest.open;
import static com.mitarel.myhormuud.dashboard.selfsupport.SelfSupportScreenTest.toast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.Dashboard;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/** Self support's customer feedback, as the drawer opens it: its choosers, then the sending. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started before the drawer is opened, because the choosers' lists come from the stub
        // server.
        StubServer.ensureStarted();
    }

    /**
     * Taps a chooser, then a row of the list dialog it opens. A dialog opened before its list
     * arrived stays empty, so the user cancels it and taps again, as on a phone.
     */
    private static void choose(Activity screen, int chooser, String row) throws Exception {
        // Waits for the chooser to be enabled before the first tap; later taps in the loop do not
        // wait again.
        Dashboard.await(() -> screen.findViewById(chooser).isEnabled());
        // tries goes 0, 1, 2: three taps in all before the failure is rethrown.
        for (int tries = 0; ; tries++) {
            screen.findViewById(chooser).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The chooser's list dialog is taken as the newest shown dialog.
            AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
            try {
                // Dashboard.tap throws AssertionError when no row with that text is in the dialog,
                // which is the signal for a retry.
                Dashboard.tap(list.getWindow().getDecorView(), row);
                return;
            } catch (AssertionError empty) {
                // The third failed attempt rethrows the error, so the test fails with the last
                // missing-row message.
                if (tries == 2) throw empty;
                // Cancels the empty dialog, so the next tap opens a new one that may hold the
                // list.
                list.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            }
        }
    }

    @Test
    public void feedbackIsSentForAnAgencyOfTheChosenDistrict() throws Exception {
        // The feedback screen is reached by tapping the drawer entry whose text is this title.
        Activity screen = open("+252615562020", "Ladan", R.string.frg_customer_feedback_title);
        // Each choose call waits for its chooser to be enabled, so a chooser that stays disabled
        // holds the test at that wait.
        choose(screen, R.id.frg_customer_feedback_city_chooser, "Mogadishu");
        choose(screen, R.id.frg_customer_feedback_district_chooser, "Hodan");
        choose(screen, R.id.frg_customer_feedback_agency_chooser, "Hodan service centre");
        choose(screen, R.id.frg_customer_feedback_service_chooser, "Mobile internet");
        ((RatingBar) screen.findViewById(R.id.frg_customer_feedback_ratio)).setRating(5);
        ((EditText) screen.findViewById(R.id.frg_customer_feedback_description)).setText("Quick and friendly");
        // Sends the form once all four choices, the rating and the description are set.
        screen.findViewById(R.id.frg_customer_feedback_send).performClick();
        toast(R.string.frg_customer_feedback_message_sent_success);
    }
}
