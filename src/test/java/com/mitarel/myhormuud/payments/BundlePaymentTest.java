/*
 * Buys bundles against the stub server and checks how balances change afterwards. buy runs
 * RechargeServiceOcsLoader synchronously for a product id and a fixed number. Whether a payment
 * succeeds is set by the static SelfcareRoutes.PAID, which each test sets to true only inside
 * try/finally. The first test checks that a refused purchase leaves the one internet item, and
 * that a paid purchase adds a second item of 1024. The second goes through the MIFI tab of the
 * bundle screen: first bundle, own number, price, then the first mapped device, whose MIFI balance
 * is then checked.
 */
package com.mitarel.myhormuud.payments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.MainLooper;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.account.loader.model.MifiBalanceArg;
import com.mitarel.myhormuud.dashboard.buybundles.BuyBundlesFragment;
import com.mitarel.myhormuud.dashboard.recharge.loader.RechargeServiceOcsLoader;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.payments.model.PaymentStatusModel;
import com.mitarel.myhormuud.signup.SignUpTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.SelfcareRoutes;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BundlePaymentTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /**
     * Calls loadInBackground on the test thread, so the payment result is ready when it returns;
     * the phone is fixed to the number the first test registers.
     */
    private static PaymentStatusModel buy(Context context, Db db, MitarelServer api, int product) {
        Bundle args = new Bundle();
        args.putInt("product", product);
        args.putString("phone", "+252617700505");
        return new RechargeServiceOcsLoader(context, args, db, api).loadInBackground().getData();
    }

    @Test
    public void anUnpaidBundleIsRejectedAndAddsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        MitarelServer api = SelfcareApi.create(db);
        SignUpTest.register(context, db, api, "+252617700505", "Yusuf");

        assertEquals("REJECTED", buy(context, db, api, 101).mPaymentStatus);
        // After the refusal the balance holds exactly one internet item, the one the new number
        // started with.
        assertEquals(1, api.getAccountBalance().execute().body().getData().mInternet.mItems.length); // the new number's own data

        // PAID is static and seen by every test; the finally block puts it back to false even if
        // the assertion fails, so later purchases are refused again.
        SelfcareRoutes.PAID = true;
        try {
            assertEquals("COMPLETED", buy(context, db, api, 101).mPaymentStatus);
        } finally {
            SelfcareRoutes.PAID = false;
        }
        // The paid bundle shows up as the second internet item, with quantity 1024.
        assertEquals(1024f, api.getAccountBalance().execute().body().getData().mInternet.mItems[1].mQuantity, 0f);
    }

    @Test
    public void aMifiBundleIsBoughtForTheMappedNumberPicked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Utils.setLocale(context, "en");
        Db db = SelfcareApi.db();
        MitarelServer api = SelfcareApi.create(db);
        SignUpTest.register(context, db, api, "+252617701616", "Nasra");

        // Opens BuyBundlesFragment on its MIFI tab inside the host activity, as the app's own
        // navigation does.
        Activity screen = Robolectric.buildActivity(ActivityFragmentJongler.class, ActivityFragmentJongler.openFragment(context,
                BuyBundlesFragment.class, BuyBundlesFragment.createServiceTab("MIFI", false).getArguments())).setup().get();
        RecyclerView bundles = screen.findViewById(R.id.frg_flexiplan_list);
        MainLooper.await(() -> bundles.getChildCount() > 0);
        bundles.getChildAt(0).performClick();
        // Idles so the dialog posted by the click exists before ShadowDialog.getLatestDialog reads
        // it; the same step comes before each dialog below.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // own number
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // confirm the price
        // The third dialog lists the devices mapped to the number, and this waits until that list
        // is present.
        MainLooper.await(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog devices = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first device listed is kept, so its MIFI balance can be queried afterwards.
        String device = (String) devices.getListView().getAdapter().getItem(0);

        SelfcareRoutes.PAID = true;
        try {
            devices.getListView().performItemClick(null, 0, 0);
            // The toast marks the end of the purchase, so PAID must stay true until it appears;
            // that is why the wait is inside the try.
            MainLooper.await(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            SelfcareRoutes.PAID = false;
        }
        MifiBalanceArg mifi = new MifiBalanceArg();
        mifi.mMifiNumber = device;
        mifi.mProductPackageType = "MIFI";
        // The device's MIFI balance now holds 20480 as its first internet item.
        assertEquals(20480f, api.getMifiBalance(mifi).execute().body().getData().mInternet.mItems[0].mQuantity, 0f);
    }
}
