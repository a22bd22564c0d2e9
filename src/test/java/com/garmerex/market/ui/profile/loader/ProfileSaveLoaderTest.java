package com.garmerex.market.ui.profile.loader;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.garmerex.market.MarketTestComponent;
import com.garmerex.market.ui.profile.loader.model.Profile;
import com.mitarel.shirkadaapp.core.auth.ProfileProxy;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** Saving the market profile (the first-time location page and the profile screen). */
@RunWith(RobolectricTestRunner.class)
public class ProfileSaveLoaderTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    @Test
    public void savesTheLocationAndFallsBackToTheAccountName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MarketTestComponent user = MarketTestComponent.install(app, "252610000401");
        ProfileProxy proxy = new ProfileProxy() {
            @Override public String getNumber() { return user.number; }
            @Override public String getToken() { return ""; }
            @Override public String getName() { return "Asha"; }
        };
        Bundle args = new Bundle();
        args.putInt(ProfileSaveLoader.BUNDLE_LOCATION, 2);

        BaseResultModel<Profile> saved = new ProfileSaveLoader(app, args, user.api, proxy, user.tokenDispatcher).loadInBackground();

        assertEquals("ok", saved.getResult());
        Profile fetched = user.api.getProfile().execute().body().getData();
        assertEquals("Asha", fetched.getName());
        assertEquals(2, fetched.getLocationId());
        assertEquals("Hargeisa", fetched.getLocation());
    }
}
