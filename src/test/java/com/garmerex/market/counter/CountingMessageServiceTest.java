/*
 * Signs a number in through MarketTestComponent, creates one advert, two buy requests and one
 * favourite for it on the server, then runs CountingMessageService with the market command through
 * Robolectric's create and startCommand. It then checks the four counters that the service stored
 * in the Attribute table.
 */
package com.garmerex.market.counter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.garmerex.market.MarketTestComponent;
import com.garmerex.market.db.MyMarketDb;
import com.garmerex.market.filter.loader.model.FavoriteModel;
import com.garmerex.market.ui.create.model.AdvertUploadModel;
import com.garmerex.market.utils.Attribute;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;


/** The counters of the market's navigation sheet, refreshed from the server into the Attribute table. */
@RunWith(RobolectricTestRunner.class)
public class CountingMessageServiceTest {

    @BeforeClass
    public static void server() throws Exception {
        // The server has to be running before a test signs in, since MarketTestComponent.install
        // signs the number in from its constructor.
        StubServer.ensureStarted();
    }

    @Test
    public void storesTheServerCountsForTheNavigationSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MarketTestComponent user = MarketTestComponent.install(app, "252610000201");
        AdvertUploadModel advert = new AdvertUploadModel();
        advert.setTitle("bike");
        // The id from the publish response is what the favourite below points at.
        int advertId = user.api.publishAdvert(advert).execute().body().getData();
        user.api.publishBuyRequest(new AdvertUploadModel()).execute();
        user.api.publishBuyRequest(new AdvertUploadModel()).execute();
        FavoriteModel favourite = new FavoriteModel();
        favourite.setAdvertId(advertId);
        user.api.addFavorites(favourite).execute();

        Intent command = new Intent(app, CountingMessageService.class)
                .putExtra(CountingMessageService.BUNDLE_UPDATE_BATCH, CountingMessageService.COMMAND_MARKET);
        Robolectric.buildService(CountingMessageService.class, command).create().startCommand(0, 1);

        MyMarketDb db = user.marketDb();
        // Polls up to 100 times at 50 ms, about five seconds, until the favourites counter is
        // non-empty; the four assertions below then read the table once.
        for (int i = 0; i < 100 && Attribute.INSTANCE.fetch("favourites", "", db).isEmpty(); i++) Thread.sleep(50);
        assertEquals("1", Attribute.INSTANCE.fetch("adverts", "", db));
        assertEquals("2", Attribute.INSTANCE.fetch("buyRequests", "", db));
        assertEquals("1", Attribute.INSTANCE.fetch("favourites", "", db));
        // No message is sent in this test, so the messages counter is expected to be "0".
        assertEquals("0", Attribute.INSTANCE.fetch("messages", "", db));
    }
}
