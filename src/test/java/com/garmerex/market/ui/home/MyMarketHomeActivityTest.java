/*
 * Opens the market as a user with no location yet: the home fragment still puts the advert list in
 * its frame, the location page shows over it and the bottom app bar is hidden.
 */
package com.garmerex.market.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.garmerex.market.MarketTestComponent;
import com.garmerex.market.R;
import com.garmerex.market.ui.adverts.AdvertListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** Opening the market: the home screen with the advert list; a new user is asked for a location first. */
@RunWith(RobolectricTestRunner.class)
public class MyMarketHomeActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    @Test
    public void newUserSeesTheLocationPageOverTheAdvertList() throws Exception {
        // A new number, installed before the activity is built.
        MarketTestComponent.install(RuntimeEnvironment.getApplication(), "252610000301");
        MyMarketHomeActivity activity = Robolectric.buildActivity(MyMarketHomeActivity.class).setup().get();

        View page = null;
        // Polls up to 200 times, 25 ms apart, about five seconds, idling the main looper each time
        // so posted work runs, until the location page exists and is visible.
        for (int i = 0; i < 200 && (page == null || page.getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            page = activity.findViewById(R.id.fl_location_page);
            Thread.sleep(25);
        }
        MyMarketHomeFragment home = (MyMarketHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.act_main_root);
        // The advert list is already the child in the frame while the location page covers it.
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.fragment_frame_layout) instanceof AdvertListFragment);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.frg_my_market_home_app_bar).getVisibility());
    }
}
