package com.garmerex.market.ui.adverts;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.garmerex.market.MarketTestComponent;
import com.garmerex.market.filter.FiltersFragment;
import com.garmerex.market.filter.model.FilterModel;
import com.garmerex.market.ui.adverts.loader.AdvertLoader;
import com.garmerex.market.ui.adverts.loader.model.AdvertModel;
import com.garmerex.market.ui.adverts.loader.model.AdvertWrapperModel;
import com.garmerex.market.ui.create.model.AdvertUploadModel;
import com.garmerex.market.ui.profile.loader.model.ProfileSaveArg;
import com.google.gson.JsonObject;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

import java.util.ArrayList;
import java.util.List;

import stubs.MarketRoutes;

/** Filtering the list of all adverts by location and subcategory, cheapest first. */
@RunWith(RobolectricTestRunner.class)
public class AdvertListFilterTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    private static void publish(MarketTestComponent seller, String title, double price, int subcategory) throws Exception {
        AdvertUploadModel advert = new AdvertUploadModel();
        advert.setTitle(title);
        advert.setPrice(price);
        advert.setSubcategoryId(subcategory);
        seller.api.publishAdvert(advert).execute();
    }

    @Test
    public void sendsTheChosenFiltersAndSortOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MarketTestComponent seller = MarketTestComponent.install(app, "252610000102");
        ProfileSaveArg profile = new ProfileSaveArg();
        profile.setName("Seller");
        profile.setLocationId(2);
        seller.api.saveProfile(profile).execute();
        publish(seller, "phone A", 300, 21);
        publish(seller, "phone B", 120, 21);
        publish(seller, "sedan", 50, 11);

        MarketTestComponent buyer = MarketTestComponent.install(app, "252610000103");
        AdvertListFragment list = new AdvertListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("BUNDLE_MODE", 1);
        list.setArguments(arguments);
        FilterModel filter = list.getFilterModel();
        filter.getLocation().setId(2);
        filter.getSubCategory().setId(21);
        filter.getSortBy().setId(FiltersFragment.SORT_BY_PRICE_INCREASE);

        Bundle request = new Bundle();
        request.putInt("BUNDLE_PAGE_SIZE", 20);
        list.prepareArguments(request);
        BaseResultModel<AdvertWrapperModel> result =
                new AdvertLoader(app, request, buyer.api, buyer.tokenDispatcher).loadInBackground();

        JsonObject sent = MarketRoutes.lastListRequest;
        assertEquals("2", sent.get("locationId").getAsString());
        assertEquals("21", sent.get("subcategoryId").getAsString());
        assertEquals("price", sent.getAsJsonObject("sortCriteria").get("entityFieldName").getAsString());
        assertEquals(true, sent.getAsJsonObject("sortCriteria").get("sortAscending").getAsBoolean());
        List<String> titles = new ArrayList<>();
        for (AdvertModel advert : result.getData().getCollection()) titles.add(advert.getTitle());
        assertEquals(List.of("phone B", "phone A"), titles);
    }
}
