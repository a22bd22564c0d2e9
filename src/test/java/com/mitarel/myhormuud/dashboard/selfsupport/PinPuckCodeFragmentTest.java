/*
 * Opens PIN and PUK codes from the self-support drawer and checks that the user's own first PIN
 * has four digits and first PUK has eight. Next it opens the lookup dialog. A number with a
 * refused prefix gives the incorrect-number toast and leaves the dialog open. A number with an
 * accepted prefix closes the dialog and shows a new result dialog with four list rows.
 */
package com.mitarel.myhormuud.dashboard.selfsupport;

import static com.mitarel.myhormuud.core.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.Dashboard;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PinPuckCodeFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started before the screen opens, because the codes and the lookup both come from the
        // stub server.
        StubServer.ensureStarted();
    }

    @Test
    public void showsOwnCodesAndLooksUpOnlyHormuudNumbers() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // drawer, Self support, PIN and PUK codes
        Activity activity = Dashboard.open("+252615566060", "Amina");
        // Opens the drawer on the self-support item before its entries can be tapped by text.
        Dashboard.drawer(activity, R.id.frg_dashboard_navigation_self_support);
        Dashboard.tap(activity.getWindow().getDecorView(), app.getString(R.string.frg_home_pin_puck_code_home_title));
        TextView pin1 = activity.findViewById(R.id.tvPinCode1);
        // Waits until the first PIN reads as exactly four digits, which also waits for the codes
        // to arrive.
        await(() -> pin1.getText().toString().matches("\\d{4}"));
        assertTrue(pin1.getText().toString().matches("\\d{4}"));
        assertTrue(((TextView) activity.findViewById(R.id.tvPuckCode1)).getText().toString().matches("\\d{8}"));

        activity.findViewById(R.id.btnGetPinPuck).performClick();
        // Lets the lookup dialog be shown before the newest dialog is taken.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText number = ask.findViewById(R.id.etPhoneNumber);

        // 13 characters but a prefix of another operator: refused, the dialog stays
        number.setText("+252715550707");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the toast from the refused number be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.frg_login_error_message_phone_incorrect), ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());

        // Same length as the refused number but with another prefix, which the screen accepts.
        number.setText("+252635550707");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Checked right after the click, without idling, so the dialog closes on the click itself.
        assertFalse(ask.isShowing());
        // The result dialog appears only after the lookup returns, so this waits until the newest
        // dialog is no longer the ask dialog.
        await(() -> ShadowDialog.getLatestDialog() != ask);
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotEquals(ask, result);
        // two PIN and two PUK rows of the looked-up number
        assertEquals(4, result.getListView().getAdapter().getCount());
    }
}
