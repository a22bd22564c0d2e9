/*
 * Tests the market's menu jobs against the stub server, opening the signed-up user's home after
 * any server-side setup. A notification comes from another number's comment on the user's advert
 * and is deleted through a confirming dialog. settings opens the profile from the navigation sheet
 * and save fires the bottom bar's save action, checked on the server or through the field's error.
 * Unsubscribing is confirmed and checked through both the selfcare subscription and the market
 * profile, and a revoked session sends a freshly built home to the sign-in screen.
 */
package com.garmerex.market.ui.home;

import static com.garmerex.market.MarketScreens.await;
import static com.garmerex.market.MarketScreens.dialog;
import static com.garmerex.market.MarketScreens.market;
import static com.garmerex.market.MarketScreens.shows;
import static com.garmerex.market.MarketScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.garmerex.market.MarketScreens;
import com.garmerex.market.R;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.ui.chat.model.MessageUploadModel;
import com.garmerex.market.ui.create.model.AdvertUploadModel;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.myvas.model.SubscriptionArg;
import com.mitarel.myhormuud.sign_in.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** The navigation sheet's jobs: notifications, the market profile, and unsubscribing. */
@RunWith(RobolectricTestRunner.class)
public class MarketMenuScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    @Test
    public void listsAndDeletesNotifications() throws Exception {
        MarketScreens.signUp("+252617702201", 2);
        AdvertUploadModel sofa = new AdvertUploadModel();
        sofa.setTitle("sofa");
        int advertId = market("+252617702201").publishAdvert(sofa).execute().body().getData();
        MessageUploadModel question = new MessageUploadModel();
        question.setText("Is the sofa free?");
        question.setAdvertId(advertId);
        question.setType("ADVERTISEMENT");
        // The question from another number about the user's own advert is what should appear among
        // the notifications.
        market("+252617702202").postComment(question).execute();
        Activity home = MarketScreens.open();

        MarketScreens.menu(home, R.id.menu_my_market_home_notification);
        await(() -> shows(home.getWindow().getDecorView(), "Is the sofa free?"));
        // Delete has to be confirmed with the alert dialog's positive button.
        tap(home.getWindow().getDecorView(), "Delete");
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list must both lose the text and show its empty state.
        await(() -> !shows(home.getWindow().getDecorView(), "Is the sofa free?")
                && shows(home.getWindow().getDecorView(), "No notifications"));
    }

    /** The profile's screen, opened from the sheet's Settings, with its name field once filled. */
    private static EditText settings(Activity home) throws Exception {
        // The sheet opens from the bottom bar's Menu item, and its settings entry appearing shows
        // it is up.
        tap(home.findViewById(R.id.frg_my_market_home_app_bar), "Menu");
        await(() -> dialog().findViewById(R.id.frg_my_market_home_left_panel_settings) != null);
        tap(dialog().getWindow().getDecorView(), "Settings");
        // Returns only once the field holds the loaded name Asha, so the caller edits a loaded
        // profile.
        await(() -> home.findViewById(R.id.frg_profile_name) != null
                && "Asha".contentEquals(((EditText) home.findViewById(R.id.frg_profile_name)).getText()));
        return home.findViewById(R.id.frg_profile_name);
    }

    /**
     * Fires the bottom bar's save item by its menu id, without tapping a view.
     */
    private static void save(Activity home) {
        ((BottomAppBar) home.findViewById(R.id.frg_my_market_home_app_bar)).getMenu()
                .performIdentifierAction(R.id.menu_my_market_home_bottom_save, 0);
    }

    @Test
    public void savesTheProfileWithTheBottomBar() throws Exception {
        MarketScreens.signUp("+252617702211", 3);
        Activity home = MarketScreens.open();
        settings(home).setText("Hodan");
        save(home);
        // The success toast is awaited before the profile is read back from the server.
        await(() -> "The profile is updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Hodan", market("+252617702211").getProfile().execute().body().getData().getName());
        // Changing the name keeps the location the user signed up with, 3.
        assertEquals(3, market("+252617702211").getProfile().execute().body().getData().getLocationId());
    }

    @Test
    public void aOneLetterNameIsRefusedWithTheRuleItBreaks() throws Exception {
        MarketScreens.signUp("+252617702231", 3);
        Activity home = MarketScreens.open();
        EditText name = settings(home);
        name.setText("H");
        save(home);
        // No wait is used: the error is expected on the field as soon as save returns.
        assertEquals("The name must have at least 2 characters", String.valueOf(name.getError()));
    }

    @Test
    public void unsubscribingEndsTheSubscriptionAndLeavesTheMarket() throws Exception {
        // signUp returns the selfcare client, used to check the MY_MARKET subscription before and
        // after.
        MitarelServer selfcare = MarketScreens.signUp("+252617702221", 2);
        SubscriptionArg market = new SubscriptionArg();
        market.mOffer = "MY_MARKET";
        assertTrue(selfcare.subscriptionVerify(market).execute().body().getData());
        Activity home = MarketScreens.open();

        MarketScreens.menu(home, R.id.menu_my_market_home_unsubscribe);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(home::isFinishing);
        assertFalse(selfcare.subscriptionVerify(market).execute().body().getData());
        // After unsubscribing, the server returns no market profile for the number.
        assertNull(market("+252617702221").getProfile().execute().body().getData());
    }

    @Test
    public void aRevokedSessionLeavesForTheSignIn() throws Exception {
        MarketScreens.signUp("+252617702241", 2);
        // Sessions are revoked after sign-up, so the home built next is expected to finish and
        // start LoginActivity.
        StubServer.revokeSessions();
        Activity home = Robolectric.buildActivity(MyMarketHomeActivity.class).setup().get();
        await(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
