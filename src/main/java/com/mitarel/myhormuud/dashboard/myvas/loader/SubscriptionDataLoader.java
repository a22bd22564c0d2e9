/*
 * Loads the subscription screen's data in up to two batches. The first batch fetches the service
 * list and three single-value ids (market, backup and my-status) and writes them into the shared
 * ServiceModelData. Each multi-offer service found in the list is remembered in mSubServices and
 * sets mLoadMore. Once mSubServices has entries, prepareRequestBatch requests each remembered
 * service's sub-offers instead, and onSuccess attaches them to that ServiceModel. loadMore() hands
 * mLoadMore to the base loader, and any error clears it.
 */
package com.mitarel.myhormuud.dashboard.myvas.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetBatchLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.myvas.model.ServiceModel;
import com.mitarel.myhormuud.dashboard.myvas.model.ServiceModelData;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.AbstractMap;
import java.util.HashMap;

import retrofit2.Response;

public class SubscriptionDataLoader extends BaseNetBatchLoader<ServiceModelData> {

    /**
     * Multi-offer services from the list, keyed "service-<id>". The same key is the query name of
     * that service's sub-offer request, which is how the default branch of onSuccess finds the
     * model. Whether this map is empty also decides which batch prepareRequestBatch builds.
     */
    private final HashMap<String, ServiceModel> mSubServices = new HashMap<>();
    private static final String QUERY_MY_MARKET_SERVICE_NAME = "market-service-tag";
    private static final String QUERY_BACKUP_SERVICE_NAME = "backup-service-tag";
    private static final String QUERY_MY_STATUS_SERVICE_NAME = "my_status-service-tag";
    private static final String QUERY_SERVICE_LIST = "service-list";
    private boolean mLoadMore;

    public SubscriptionDataLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected void prepareRequestBatch(AbstractMap<String, NetworkQuery<?>> queries, Bundle args) {
        // An empty map means nothing is known yet, so the first batch runs; these four query names
        // are the ones matched by the cases in onSuccess.
        if(mSubServices.isEmpty()) {
            queries.put(QUERY_SERVICE_LIST, new NetworkQuery<>(mApi.subscriptionList()));
            queries.put(QUERY_MY_MARKET_SERVICE_NAME, new NetworkQuery<>(mApi.getOfferName()));
            queries.put(QUERY_BACKUP_SERVICE_NAME, new NetworkQuery<>(mApi.getBackupOfferName()));
            queries.put(QUERY_MY_STATUS_SERVICE_NAME, new NetworkQuery<>(mApi.getMyStatusOfferName()));
        }else {
            // Second pass: load the sub-offers of every multi-offer service
            for (String key: mSubServices.keySet()){
                mLoadMore = false;
                ServiceModel serviceModel = mSubServices.get(key);
                // Example: a listed service with id 7 and isMultiOffer() true was stored as
                // "service-7", so this adds a query named "service-7" for
                // subscriptionMultyOfferList(7).
                if (serviceModel != null)
                    queries.put(key, new NetworkQuery<>(mApi.subscriptionMultyOfferList(serviceModel.getId())));
            }
        }
    }

    @Override
    protected BaseResultModel<ServiceModelData> onSuccess(String queryName,
                                                          BaseResultModel<ServiceModelData> successData,
                                                          Object data,
                                                          Response<? extends BaseResultModel<?>> response) {
        switch (queryName) {
            case QUERY_BACKUP_SERVICE_NAME:
                // Each cast assumes the payload type of the query named in its case, so a query's
                // name and response type must stay paired.
                String bValue = ((String) getData(data));
                successData.getData().setBackupId(bValue);
                break;
            case QUERY_MY_MARKET_SERVICE_NAME:
                String mValue = ((String) getData(data));
                successData.getData().setMarketId(mValue);
                break;
            case QUERY_MY_STATUS_SERVICE_NAME:
                String mSValue = ((String) getData(data));
                successData.getData().setMyStatusId(mSValue);
                break;
            case QUERY_SERVICE_LIST:
                ServiceModel[] list = (ServiceModel[]) getData(data);
                // A null list adds nothing and leaves mLoadMore as it was; otherwise every model
                // is added, and only multi-offer ones are queued for the sub-offer pass.
                if (list != null)

                    for (ServiceModel model : list) {
                        successData.getData().add(model);
                        if (!model.isMultiOffer()) continue;
                        mLoadMore = true;
                        mSubServices.put("service-" + model.getId(), model);
                    }
                break;
            default:
                // A sub-offer answer: the model keeps the returned array, and unsubscribing the
                // multi-offer is allowed only when the parent service itself is not subscribed.
                // Clearing mLoadMore here stops another pass after this one.
                if (mSubServices.containsKey(queryName)) {
                    mLoadMore = false;
                    ServiceModel[] subOffers = (ServiceModel[]) getData(data);
                    if (mSubServices.get(queryName) != null) {
                        mSubServices.get(queryName).mSubOffers = subOffers;
                        mSubServices.get(queryName).mAllowUnsubMultyoffer = !mSubServices.get(queryName).getIsSubscribed();
                    }
                }
                break;
        }
        return super.onSuccess(queryName, successData, data, response);
    }

    @Override
    protected BaseResultModel<ServiceModelData> onError(String queryName, BaseResultModel<ServiceModelData> errorData, Object result, Response<? extends BaseResultModel<?>> response) {
        // A failed query from either batch cancels the follow-up pass.
        mLoadMore = false;
        return super.onError(queryName, errorData, result, response);
    }

    @Override
    protected boolean loadMore() {
        return mLoadMore;
    }


}
