package com.mitarel.myhormuud.dashboard.datatransfer;

import static com.mitarel.myhormuud.core.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.DataTransferHistoryLoader;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.model.TransferHistoryModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.myhormuud.signup.SignUpTest;
import com.mitarel.shirkadaapp.core.PageArgs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DataTransferFragmentTest {

    private static final String ME = "+252615568080";
    private static final String FRIEND = "+252615568090";

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /** Opens the transfer screen and waits until its limits and balance have loaded. */
    private static Activity open(Context app) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(ActivityFragmentJongler.class,
                ActivityFragmentJongler.openFragment(app, DataTransferFragment.class, null)).setup().get();
        View send = activity.findViewById(R.id.frg_data_transfer_make_transfer);
        await(send::isShown);
        return activity;
    }

    private static String send(Activity activity, String amount) {
        ((EditText) activity.findViewById(R.id.frg_data_transfer_phone_number)).setText(FRIEND);
        ((EditText) activity.findViewById(R.id.frg_data_transfer_amount)).setText(amount);
        activity.findViewById(R.id.frg_data_transfer_make_transfer).performClick();
        // Time for the last snackbar to slide out and this one in, within its LENGTH_LONG.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return snackbar(activity.getWindow().getDecorView());
    }

    /** Text of the last snackbar shown, or null. */
    private static String snackbar(View v) {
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

    @Test
    public void amountsOutsideTheLimitsAreRefusedAndOthersAreSentAfterConfirmation() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        MitarelServer api = SelfcareApi.create(db);
        SignUpTest.register(app, db, api, ME, "Hodan"); // a new number starts with 1 GB of 4G data

        Activity activity = open(app);
        assertEquals(app.getString(R.string.frg_data_transfer_status_not_enough, "50", "4G"), send(activity, "10"));
        assertEquals(app.getString(R.string.frg_data_transfer_status_limit_override, "1024", "4G"), send(activity, "2000"));
        send(activity, "100");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String done = app.getString(R.string.frg_data_transfer_status_transfer_success);
        await(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());

        // 924 MB are left: within the daily limit, but more than the balance
        assertEquals(app.getString(R.string.frg_data_transfer_status_not_enough_on_your_balance, "4G"), send(open(app), "1000"));

        Bundle page = new Bundle();
        page.putParcelable("pageArg", new PageArgs());
        BasePaginationModel<TransferHistoryModel> history = new DataTransferHistoryLoader(app, page, db, api).loadInBackground().getData();
        history.moveToCollection();
        assertEquals(1, history.getCollection().size());
        assertEquals(100, history.getCollection().get(0).mAmount);
        assertEquals(924f, api.getAccountBalance().execute().body().getData().mInternet.mItems[0].mQuantity, 0f);
    }
}
