/*
 * Drives the market home against the stub server: other users publish adverts or buy requests
 * through the repository, then a newly signed-up user opens the home and the tests check the
 * titles it lists. The first test narrows the list by tapping a category, reorders it through the
 * filters dialog and searches it from the toolbar; another reopens the filters to check the
 * applied order is kept. A profile's location decides what the new user sees: adverts from a
 * seller in location 3 are left out of the expected titles of a user signed up in 2.
 */
package com.garmerex.market.ui.adverts;

import static com.garmerex.market.MarketScreens.await;
import static com.garmerex.market.MarketScreens.awaitTitles;
import static com.garmerex.market.MarketScreens.dialog;
import static com.garmerex.market.MarketScreens.market;
import static com.garmerex.market.MarketScreens.profile;
import static com.garmerex.market.MarketScreens.shows;
import static com.garmerex.market.MarketScreens.tap;
import static com.garmerex.market.MarketScreens.titles;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.garmerex.market.MarketScreens;
import com.garmerex.market.R;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.ui.create.model.AdvertUploadModel;
import com.google.android.material.bottomappbar.BottomAppBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.StubServer;

/** The lists of adverts and buy requests, as the market's home shows them. */
@RunWith(RobolectricTestRunner.class)
public class AdvertListScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /**
     * One model serves both kinds: buyRequest picks the buy-request endpoint instead of the advert
     * one, and execute waits for the server's answer before the test goes on.
     */
    static void publish(MyMarketRepository seller, String title, double price, int subcategory, boolean buyRequest) throws Exception {
        AdvertUploadModel advert = new AdvertUploadModel();
        advert.setTitle(title);
        advert.setPrice(price);
        advert.setSubcategoryId(subcategory);
        (buyRequest ? seller.publishBuyRequest(advert) : seller.publishAdvert(advert)).execute();
    }

    @Test
    public void listsTheAdvertsNearTheUserByCategorySortOrderAndSearch() throws Exception {
        // seller shares the new user's location 2; far is put in location 3.
        MyMarketRepository seller = market("+252617701801"), far = market("+252617701802");
        profile(seller, "Seller", 2);
        profile(far, "Far", 3);
        publish(seller, "flat A", 300, 31, false);
        publish(seller, "flat B", 120, 31, false);
        publish(seller, "shirt", 50, 41, false);
        publish(far, "flat far", 10, 31, false);
        MarketScreens.signUp("+252617701803", 2);
        Activity activity = MarketScreens.open();
        // Only checks that the three titles are present, not their order or what else the list
        // holds.
        await(() -> titles(activity).containsAll(List.of("flat A", "flat B", "shirt")));

        // Tapping Houses narrows the list to subcategory 31, so the shirt in 41 is not among the
        // expected titles.
        tap(activity.getWindow().getDecorView(), "Houses");
        awaitTitles(activity, "flat B", "flat A");

        BottomAppBar bar = activity.findViewById(R.id.frg_my_market_home_app_bar);
        bar.getMenu().performIdentifierAction(R.id.menu_my_market_home_bottom_filters, 0);
        await(() -> dialog().findViewById(R.id.frg_filters_sort_by_chooser) != null);
        ((Spinner) dialog().findViewById(R.id.frg_filters_sort_by_chooser)).setSelection(3);
        // An always-true condition just gives the new spinner selection one round of waiting
        // before Apply is clicked.
        await(() -> true);
        dialog().findViewById(R.id.frg_filters_apply).performClick();
        // Position 3 of the sort chooser is price decrease, as the reopen test checks, so 300
        // comes before 120: flat A, then flat B.
        awaitTitles(activity, "flat A", "flat B");

        Toolbar toolbar = activity.findViewById(R.id.fragment_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        await(() -> activity.findViewById(R.id.frg_search_search) != null);
        ((EditText) activity.findViewById(R.id.frg_search_search)).setText("B");
        // Searching for B keeps only flat B.
        awaitTitles(activity, "flat B");
    }

    @Test
    public void listsAllBuyRequestsFromTheMenu() throws Exception {
        MyMarketRepository buyer = market("+252617701811");
        profile(buyer, "Buyer", 2);
        publish(buyer, "wanted: fridge", 0, 31, true);
        MarketScreens.signUp("+252617701812", 2);
        Activity activity = MarketScreens.open();

        // The request, published with price 0, is expected in the list that the all buy requests
        // menu entry opens.
        MarketScreens.menu(activity, R.id.menu_my_market_home_all_buy_requests);
        await(() -> titles(activity).contains("wanted: fridge"));
    }

    @Test
    public void reopenedFiltersShowTheAppliedSortOrder() throws Exception {
        MyMarketRepository seller = market("+252617701831");
        profile(seller, "Seller", 4);
        publish(seller, "room A", 300, 31, false);
        publish(seller, "room B", 120, 31, false);
        MarketScreens.signUp("+252617701832", 4);
        Activity activity = MarketScreens.open();
        tap(activity.getWindow().getDecorView(), "Houses");
        awaitTitles(activity, "room B", "room A");

        BottomAppBar bar = activity.findViewById(R.id.frg_my_market_home_app_bar);
        bar.getMenu().performIdentifierAction(R.id.menu_my_market_home_bottom_filters, 0);
        await(() -> dialog().findViewById(R.id.frg_filters_sort_by_chooser) != null);
        Dialog applied = dialog();
        ((Spinner) applied.findViewById(R.id.frg_filters_sort_by_chooser)).setSelection(3);
        applied.findViewById(R.id.frg_filters_apply).performClick();
        awaitTitles(activity, "room A", "room B");

        bar.getMenu().performIdentifierAction(R.id.menu_my_market_home_bottom_filters, 0);
        // Reopening builds a new dialog, so the wait needs a dialog other than the first one and a
        // spinner that has laid out its selected view before its text is read.
        await(() -> dialog() != applied && ((Spinner) dialog().findViewById(R.id.frg_filters_sort_by_chooser)).getSelectedView() != null);
        assertTrue(shows(dialog().findViewById(R.id.frg_filters_sort_by_chooser), activity.getString(R.string.frg_filters_sort_by_price_decrease)));
    }

    @Test
    public void backLeavesTheMarketFromMyRequests() throws Exception {
        MarketScreens.signUp("+252617701821", 2);
        Activity activity = MarketScreens.open();
        MarketScreens.menu(activity, R.id.menu_my_market_home_my_requests);
        // The activity is expected to finish only after two backs from My requests.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
