/*
 * Loads one page of bundles for a product from the server. Each call writes the page number into
 * the shared ProductPackage argument, runs the request synchronously, and returns the prepared
 * items, or an empty list when the call or its result is not ok.
 */
package com.mitarel.myhormuud.dashboard.buybundles.adapter.dataSource;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleServerItem;
import com.mitarel.myhormuud.dashboard.buybundles.model.ProductPackage;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BuyBundleServerDataSource extends AbsPaginationDataSource<BuyBundleServerItem, ProductPackage> {
    private final MitarelServer mApi;

    public BuyBundleServerDataSource(List<BuyBundleServerItem> initialList, ProductPackage arg, MitarelServer api) {
        super(initialList, arg);
        mApi = api;
    }

    @Override
    protected List<BuyBundleServerItem> loadPage(Integer pageNumber) throws Exception {
        // The argument object is changed in place and must be set before the request is built,
        // since the call reads the page number from it.
        getPageArgument().setPageNumber(pageNumber);
        Call<BaseResultModel<BasePaginationModel<BuyBundleServerItem>>> call = mApi.getPackagesByProduct(getPageArgument());
        // execute() blocks the calling thread, and network exceptions propagate to the base class
        // through the throws clause.
        Response<BaseResultModel<BasePaginationModel<BuyBundleServerItem>>> response = call.execute();
        if(response.isSuccessful()) {
            BaseResultModel<BasePaginationModel<BuyBundleServerItem>> body = response.body();
            // The result string is compared case-insensitively, so "OK" also passes.
            if(body.getResult().equalsIgnoreCase("ok")) {
                // Must run before getCollection is read, because the items are only placed in the
                // collection by this call.
                body.getData().moveToCollection();
                for (BuyBundleServerItem item : body.getData().getCollection()) {
                    // Each item is prepared before it is handed to the adapter.
                    item.prepareData();
                }
                return body.getData().getCollection();
            }
        }
        // A failed HTTP status or a non-ok result both end up as an empty page.
        return Collections.emptyList();
    }
}
