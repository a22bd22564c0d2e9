package com.garmerex.market.ui.home.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.garmerex.market.MarketTestComponent;
import com.garmerex.market.ui.profile.loader.model.ProfileSaveArg;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** Unsubscribing from My Market: the offer's name is fetched first, then sent with the request. */
@RunWith(RobolectricTestRunner.class)
public class UnsubscribeLoaderTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    @Test
    public void unsubscribesFromTheOfferTheServerNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MarketTestComponent user = MarketTestComponent.install(app, "252610000501");
        ProfileSaveArg profile = new ProfileSaveArg();
        profile.setLocationId(1);
        user.api.saveProfile(profile).execute();

        BaseResultModel<Boolean> result = new UnsubscribeLoader(app, null, user.api, user.tokenDispatcher).loadInBackground();

        assertEquals("ok", result.getResult());
        assertEquals(Boolean.TRUE, result.getData());
        assertNull(user.api.getProfile().execute().body().getData());
    }
}
