/*
 * Loads the bundle purchase screen in one batch: a package list and the user profile, both written
 * into one BuyBundleModel. prepareRequestBatch reads the package type and the promotion flag from
 * the arguments and queues queries keyed "packages" and "profile". onSuccess is then called for
 * each query id, puts that response into the shared model, and defers to the base.
 */
package com.mitarel.myhormuud.dashboard.buybundles.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.NetworkUtils;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetBatchLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleModel;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleServerItem;
import com.mitarel.myhormuud.dashboard.buybundles.model.ProductPackage;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.AbstractMap;

import retrofit2.Response;

public class BuyBundlesDataLoader extends BaseNetBatchLoader<BuyBundleModel> {


    /**
     * Argument keys: the package type string and the promotion flag.
     */
    public static final String BUNDLE_PACKAGES = "BUNDLE_PACKAGES";
    public static final String BUNDLE_PROMOTION = "BUNDLE_PROMOTION";
    /**
     * Package type values that callers put under BUNDLE_PACKAGES. The string value is what gets
     * sent, not the constant name, so PACKAGES_3G_BUNDLES sends "BUNDLES_4G".
     */
    public static final String PACKAGES_WTTX = "WTTX";
    public static final String PACKAGES_ADSL = "ADSL";
    public static final String PACKAGES_MIFI = "MIFI";
    public static final String PACKAGES_WDSL = "WDSL";
    public static final String PACKAGES_ANFAC = "ANFAC";
    public static final String BUNDLES_5G = "BUNDLES_5G";
    public static final String KEYD_PLUS = "KEYD_PLUS";
    public static final String PACKAGES_ADSL_PLUS = "ADSL-PLUS";
    public static final String PACKAGES_ANFAC_LOCAL = "ANFAC_LOCAL";
    public static final String PACKAGES_ANFAC_INTL = "ANFAC_INTL";
    public static final String PACKAGES_MIFI_PLUS = "MIFI-PLUS";
    public static final String PACKAGES_ANFAC_PLUS = "ANFAC_PLUS";
    public static final String PACKAGES_3G_BUNDLES = "BUNDLES_4G";
    public static final String BUNDLE_KUDAN = "KUDAN";
    private PageArgs mPage = new PageArgs();
    /**
     * Package type of the latest batch, as read in prepareRequestBatch.
     */
    private String mPack;


    public BuyBundlesDataLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
        mPage.setPageNumber(0);
        mPage.setPageSize(50);

    }

    @Override
    protected BaseResultModel<BuyBundleModel> onSuccess(String queryId, BaseResultModel<BuyBundleModel> resultModel, Object loadData, Response<? extends BaseResultModel<?>> response) {
        // These ids must match the keys queued in prepareRequestBatch. Any other id goes to the
        // base unchanged.
        switch (queryId) {
            case "profile":
                ProfileDataModel profileData = getData(loadData);
                resultModel.getData().setProfile(profileData);
                break;
            case "packages":
                handleData(resultModel.getData(), loadData);
                break;
        }
        return super.onSuccess(queryId, resultModel, loadData, response);
    }


    private void handleData(BuyBundleModel homeModel, Object respData) {
        // The paged server result is attached to the model, and moveToCollection runs before the
        // collection is read. Each item then gets prepareData.
        BasePaginationModel<BuyBundleServerItem> data = getData(respData);
        homeModel.setServerData(data);
        data.moveToCollection();
        for (BuyBundleServerItem item : data.getCollection()) {
            item.prepareData();
        }
    }

    @Override
    protected void prepareRequestBatch(AbstractMap<String, NetworkQuery<?>> queryBatch, Bundle args) {
        // With no package argument the request asks for MIFI packages. Without the flag, the
        // normal list is fetched rather than the promotional one.
        mPack = args.getString(BUNDLE_PACKAGES, PACKAGES_MIFI);
        boolean promotion = args.getBoolean(BUNDLE_PROMOTION, false);

        ProductPackage productPackage = new ProductPackage();
        // The request asks for 25 items per page and carries the device's network type.
        productPackage.setPageSize(25);
        productPackage.mProductPackage = mPack;
        productPackage.mNetwork = NetworkUtils.INSTANCE.getNetworkType(getContext());


        // Both endpoints go under the same "packages" key, so onSuccess treats them the same way.
        if (!promotion) {
            queryBatch.put("packages", new NetworkQuery<>(mApi.getPackagesByProduct(productPackage)));
        } else {
            queryBatch.put("packages", new NetworkQuery<>(mApi.getPromotionPackagesByProduct(productPackage)));
        }

        // The profile is fetched in every batch, whatever the package type.
        queryBatch.put("profile", new NetworkQuery<>(mApi.getProfile()));
    }


}
