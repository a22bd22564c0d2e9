/*
 * Robolectric tests that drive the dashboard's Home screen through the Dashboard helper against a
 * stub server started once for the class. The tests cover buying an offer through a payment-method
 * dialog, pressing tiles on a phone-sized screen, restoring the balance tabs after the screen is
 * recreated, and subscribing to value-added services from My services. Each test opens the
 * dashboard for its own number, taps a label or a view, and polls with Dashboard.await until the
 * next view or dialog exists. It then reads the newest dialog through ShadowDialog. One test
 * changes the static SelfcareRoutes.PAID flag and sets it back in a finally block, so later tests
 * see its default value.
 */
package com.mitarel.myhormuud.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.AccountBalanceFragment;
import com.mitarel.myhormuud.dashboard.myvas.adapter.ServiceAdapter;
import com.mitarel.myhormuud.dashboard.myvas.model.ServiceModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.SelfcareRoutes;
import stubs.StubServer;

/** Home's shortcuts to the offers for the user and to the value-added services. */
@RunWith(RobolectricTestRunner.class)
public class HomeShortcutsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test of the class, because every test opens a dashboard that talks
        // to this server.
        StubServer.ensureStarted();
    }

    private static String message(AlertDialog dialog) {
        // Reads the dialog's body through the platform message view, which is where AlertDialog
        // puts text set as its message. A dialog without that view makes the cast yield null, and
        // getText then throws NullPointerException.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void anOfferForTheUserIsPaidByTheChosenWay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = Dashboard.open("+252617701737", "Faadumo");
        // Dashboard.tap is given the window's root view and the Offers label text, so the shortcut
        // is looked up by its text wherever it sits in the layout.
        Dashboard.tap(screen.getWindow().getDecorView(), app.getString(R.string.lbl_llOffers));
        // The offers screen is opened asynchronously, so the test waits until the offer-for-you
        // image exists before it clicks it.
        Dashboard.await(() -> screen.findViewById(R.id.im_offer_four_u) != null);
        screen.findViewById(R.id.im_offer_four_u).performClick();
        Dashboard.await(() -> screen.findViewById(R.id.rvOffer4uBound) != null);
        Dashboard.tap(screen.findViewById(R.id.rvOffer4uBound), "Anfac 1 GB"); // the row's text: the tap reaches its card

        // The tap on the card opens the payment-method dialog. Checking rbOcs and pressing its
        // positive button moves on to a confirmation dialog.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) choice.findViewById(R.id.rbOcs)).setChecked(true);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work that shows the confirmation, so
        // getLatestDialog returns it and not the choice dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation text is payment_confirm_message with the offer's price, 1.0, filled in.
        assertEquals(app.getString(R.string.payment_confirm_message, "1.0"), message(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the stand-in takes no payment: the purchase is refused
        Dashboard.await(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing()
                && app.getString(R.string.payment_status_rejected).equals(message((AlertDialog) ShadowDialog.getLatestDialog())));
        // The wait skips the confirmation itself and any dialog that is not yet showing. This
        // assertion repeats the text check so that a mismatch fails with the expected and the
        // actual text side by side.
        assertEquals(app.getString(R.string.payment_status_rejected), message((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    /**
     * The w360dp-h800dp qualifier gives a phone-sized screen. Dashboard.sized is applied to each
     * tile before Manage account is pressed.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void onAPhoneTheTilesBelowTheScreenAndManageAccountCanBePressed() throws Exception {
        Activity screen = Dashboard.open("+252617701747", "Idil");
        // A non-empty SMS amount shows that the balances have loaded and the tiles are filled.
        Dashboard.await(() -> ((TextView) screen.findViewById(R.id.tvSmsAmount)).length() > 0);
        for (int tile : new int[]{R.id.llOffers, R.id.tvUsdBalance, R.id.tvSmsAmount}) Dashboard.sized(screen.findViewById(tile));
        Dashboard.press(screen.findViewById(R.id.btnManageAccount));
        // Manage account opens the account balance screen, which is recognised by its tab layout.
        Dashboard.await(() -> screen.findViewById(R.id.frg_account_balance_tab) != null);
        assertNotNull(screen.findViewById(R.id.frg_account_balance_tab));
    }

    @Test
    public void theBalanceTabsAreRestoredWhenTheScreenIsRecreated() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Dashboard.open("+252617701767", "Ubah");
        Bundle page = new Bundle();
        // The PAGE argument of 3 opens AccountBalanceFragment directly inside
        // ActivityFragmentJongler, without going through the dashboard's shortcuts.
        page.putInt("PAGE", 3);
        ActivityController<ActivityFragmentJongler> balance = Robolectric.buildActivity(ActivityFragmentJongler.class,
                ActivityFragmentJongler.openFragment(app, AccountBalanceFragment.class, page)).setup();
        Dashboard.await(() -> balance.get().findViewById(R.id.frg_account_balance_tab) != null);
        balance.recreate(); // as on a rotation: the system restores the tabs it showed
        // The tab layout is looked up again after recreate, because the recreated activity holds
        // new views.
        TabLayout tabs = balance.get().findViewById(R.id.frg_account_balance_tab);
        // The tabs can be added after the recreated screen starts, so the test waits for all six
        // before it reads which one is selected.
        Dashboard.await(() -> tabs.getTabCount() == 6);
        // The selection must survive recreation: the selected tab is the one whose text is
        // frg_account_keyd_plus_tab.
        assertEquals(app.getString(R.string.frg_account_keyd_plus_tab), tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }

    /** My services, opened from Home's shortcut on a new subscriber's dashboard, once its rows show. */
    private static RecyclerView myServices(String number, String name) throws Exception {
        Activity screen = Dashboard.open(number, name);
        Dashboard.tap(screen.getWindow().getDecorView(), screen.getString(R.string.lbl_llMyVas));
        // The list view exists before its rows are bound, so the wait also requires at least one
        // child view.
        Dashboard.await(() -> screen.findViewById(R.id.frg_my_vas_list) != null
                && ((RecyclerView) screen.findViewById(R.id.frg_my_vas_list)).getChildCount() > 0);
        return screen.findViewById(R.id.frg_my_vas_list);
    }

    @Test
    public void myServicesAskBeforeSubscribingWithThePriceAndPeriod() throws Exception {
        // Clicks the subscription control of the list's first visible row, which asks for a
        // confirmation.
        myServices("+252617701727", "Cabdi").getChildAt(0).findViewById(R.id.item_my_vas_service_subscription).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text is compared as a literal, so the test holds only while the service's
        // name, price and period come out exactly like this.
        assertEquals("Subscribe to My Market for 0.5 USD per 30 / days?", message((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    /** The shown sub-offer list of My services' fourth row, the multi-offer one. */
    private static RecyclerView subOffers(RecyclerView list) {
        // Returns null while row 3 has no view holder, has no sub-offer list, or has it hidden.
        // This lets callers poll until the row has opened.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(3);
        RecyclerView subOffers = row == null ? null : row.itemView.findViewById(R.id.rvSubOffers);
        return subOffers != null && subOffers.isShown() ? subOffers : null;
    }

    @Test
    public void aMultiOfferServiceSubscribesTheSubOfferTappedInItsOpenedRow() throws Exception {
        RecyclerView list = myServices("+252617701757", "Xaawo");
        // The fourth row, index 3, exists only once the adapter holds four services.
        Dashboard.await(() -> list.getAdapter().getItemCount() == 4);
        ServiceAdapter services = (ServiceAdapter) list.getAdapter();
        // The current model of row 3 is kept so that a replaced item can be detected by identity
        // after the subscription.
        ServiceModel news = services.getItem(3);
        // Scrolling first gives row 3 a laid-out view holder, which the tap and subOffers both
        // need.
        list.scrollToPosition(3);
        Dashboard.tap(list, "Hormuud News"); // the row opens its sub-offers
        Dashboard.await(() -> subOffers(list) != null && subOffers(list).getChildCount() == 2);
        subOffers(list).getChildAt(0).findViewById(R.id.item_my_vas_service_subscription).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Subscribe to News: Sport for 0.5 USD per 30 / days?", message(confirm));
        // PAID is static and shared with the other tests. It is set only around this confirmation,
        // and finally resets it even when the wait fails.
        SelfcareRoutes.PAID = true;
        try {
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Dashboard.await(() -> services.getItem(3) != news); // the list as the server has it now
        } finally {
            SelfcareRoutes.PAID = false;
        }
        // Only the tapped sub-offer, index 0, becomes subscribed. The second sub-offer and the
        // parent service both stay unsubscribed.
        ServiceModel[] now = services.getItem(3).mSubOffers;
        assertTrue(now[0].getIsSubscribed());
        assertFalse(now[1].getIsSubscribed() || services.getItem(3).getIsSubscribed());
    }
}
