/*
 * Fetches the subscription offers for one scope in a batch holding a single query. The decoded
 * response is stored in the offers field of the shared Offer4vModel.
 */
package com.mitarel.myhormuud.dashboard.buybundles.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetBatchLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.Offer4vModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.AbstractMap;

import retrofit2.Response;

public class Offer4ULoader extends BaseNetBatchLoader<Offer4vModel> {
    /**
     * This is the only query key in the batch, so onSuccess does not check queryId.
     */
    public static final String QUERY_OFFER4V_LIST = "QUERY_OFFER4V_LIST";

    public static final String BUNDLE_OFFER4V = "BUNDLE_OFFER4V";

    public Offer4ULoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected void prepareRequestBatch(AbstractMap<String, NetworkQuery<?>> queryBatch, Bundle args) {
        // Scope string, null when the argument is absent, passed unchanged to the API.
        String scope = args.getString(BUNDLE_OFFER4V);
        queryBatch.put(QUERY_OFFER4V_LIST, new NetworkQuery<>(mApi.getSubscriptionOffers4UList(scope)));
    }

    @Override
    protected BaseResultModel<Offer4vModel> onSuccess(String queryId, BaseResultModel<Offer4vModel> resultModel, Object loadData, Response<? extends BaseResultModel<?>> response) {
        Offer4vModel model = resultModel.getData();
        model.offers = getData(loadData);
        return super.onSuccess(queryId, resultModel, loadData, response);
    }
}
