/*
 * Subscribes or unsubscribes one service or several, and when a single subscribe is refused
 * because other services are required first, fetches a price for each of those services. The first
 * batch sends the subscribe or unsubscribe calls. onError for "SUBSCRIBE" turns the server's
 * required services into price queries in mAdditionalQueries and sets mLoadMore. With that map
 * filled, prepareRequestBatch sends the price queries instead, and onSuccess appends each price,
 * offer and title to OfferSubscription.mServices.
 */
package com.mitarel.myhormuud.dashboard.myvas.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetBatchLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.myvas.loader.model.OfferSubscription;
import com.mitarel.myhormuud.dashboard.myvas.model.PriceModel;
import com.mitarel.myhormuud.dashboard.myvas.model.SubscriptionArg;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.AbstractMap;
import java.util.HashMap;

import retrofit2.Response;

public class SubscriptionServiceWithErrorLoader extends BaseNetBatchLoader<OfferSubscription> {

    /**
     * Pending price lookups keyed "service-<offer>". Each key doubles as the query name, so
     * onSuccess can recover the title and offer for an answer. Only a refused single "SUBSCRIBE"
     * fills it.
     */
    private HashMap<String, OfferSubscription.Query> mAdditionalQueries = new HashMap<>();
    private boolean mLoadMore;
    public static final String SERVICE_ID = "SERVICE_ID";
    public static final String SERVICE_IDS = "SERVICE_IDS";
    public static final String IS_SUBSCRIBE = "IS_SUBSCRIBE";

    public SubscriptionServiceWithErrorLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected void prepareRequestBatch(AbstractMap<String, NetworkQuery<?>> queries, Bundle args) {
        String serviceId = args.getString(SERVICE_ID, "");
        // An empty map means the first batch: SERVICE_IDS, when present, takes precedence over
        // SERVICE_ID, and IS_SUBSCRIBE defaults to false, which means unsubscribe.
        if(mAdditionalQueries.isEmpty()) {
            String[] services = args.getStringArray(SERVICE_IDS);
            boolean flag = args.getBoolean(IS_SUBSCRIBE, false);
            if(services == null) {
                SubscriptionArg arg = new SubscriptionArg();
                arg.mOffer = serviceId;
                if (flag)
                    queries.put("SUBSCRIBE", new NetworkQuery<>(mApi.subscribeWithError(arg)));
                else
                    queries.put("UNSUBSCRIBE", new NetworkQuery<>(mApi.unsubscribeWithError(arg)));
            }else {
                // Each service gets its own query name, e.g. "SUBSCRIBE-A" and "SUBSCRIBE-B" for
                // ids A and B. These names match neither exact case in onSuccess or onError, so
                // their answers skip the success-flag and required-service handling.
                for (String service : services) {
                    SubscriptionArg arg = new SubscriptionArg();
                    arg.mOffer = service;
                    if (flag)
                        queries.put("SUBSCRIBE-"+service, new NetworkQuery<>(mApi.subscribeWithError(arg)));
                    else
                        queries.put("UNSUBSCRIBE-"+service, new NetworkQuery<>(mApi.unsubscribeWithError(arg)));
                }
            }
        }else {
            // Second pass: price lookups for the services required before subscribing
            for (String key: mAdditionalQueries.keySet()) {
                OfferSubscription.Query query = new OfferSubscription.Query();
                query.mQuery = mAdditionalQueries.get(key).mQuery;
                query.mTitle = mAdditionalQueries.get(key).mTitle;
                // Each stored price query is sent under its "service-<offer>" key.
                queries.put(key, query.mQuery);
            }
        }
    }

    @Override
    protected BaseResultModel<OfferSubscription> onSuccess(String queryName,
                                                           BaseResultModel<OfferSubscription> successData,
                                                           Object data, Response<? extends BaseResultModel<?>> response) {
        switch (queryName) {
            case "SUBSCRIBE":
            case "UNSUBSCRIBE":
                OfferSubscription offerSubscription = (OfferSubscription) getData(data);
                // The success flag is copied only when both the parsed body and the accumulated
                // result exist; otherwise successData keeps the value it already had.
                if (offerSubscription != null && successData.getData() != null) {
                    successData.getData().mSuccess = offerSubscription.mSuccess;
                }
                break;
            default:
                if (mAdditionalQueries.containsKey(queryName)) {
                    // A price answer means the subscribe did not go through, so mSuccess is forced
                    // false while each required service is added with its price. Example: required
                    // offers A and B produce answers "service-A" and "service-B", giving two
                    // mServices entries.
                    successData.getData().mSuccess = false;
                    OfferSubscription.Query query = mAdditionalQueries.get(queryName);
                    PriceModel priceModel = (PriceModel) getData(data);
                    OfferSubscription.Data serviceData = new OfferSubscription.Data();
                    serviceData.mPrice = priceModel;
                    serviceData.mOffer = query.mOffer;
                    serviceData.mTitle = query.mTitle;
                    successData.getData().mServices.add(serviceData);
                }
                // Every default-case success, whether a price answer or a per-service query,
                // clears mLoadMore, so no further pass follows.
                mLoadMore = false;
                break;
        }
        return super.onSuccess(queryName, successData, data, response);
    }

    @Override
    protected BaseResultModel<OfferSubscription> onError(String queryName,
                                                         BaseResultModel<OfferSubscription> errorData,
                                                         Object result, Response<? extends BaseResultModel<?>> response) {
        switch (queryName) {
            case "SUBSCRIBE":
                OfferSubscription offerSubscription = (OfferSubscription) getData(result);
                // Only a refused single subscribe that lists required services starts the price
                // pass; without them mLoadMore is cleared and the error is passed on unchanged
                // here.
                if (offerSubscription != null && offerSubscription.mRequiredServices != null && offerSubscription.mRequiredServices.length > 0) {
                    errorData.getData().mRequiredServices = offerSubscription.mRequiredServices;
                    errorData.getData().mMessage = errorData.getDebugInfo();
                    // This SubscriptionArg is a different type from the one imported for requests,
                    // which is why it is written with its full package name.
                    for (com.garmerex.market.ui.home.model.SubscriptionArg subscriptionArg: offerSubscription.mRequiredServices) {
                        OfferSubscription.Query query = new OfferSubscription.Query();
                        query.mQuery = new NetworkQuery<>(mApi.getPriceByOffer(subscriptionArg.mOffer));
                        query.mTitle = subscriptionArg.mTitle;
                        query.mOffer = subscriptionArg.mOffer;
                        mAdditionalQueries.put("service-" + subscriptionArg.mOffer, query);
                    }
                    mLoadMore = true;
                } else {
                    mLoadMore = false;
                }
                break;
            case "UNSUBSCRIBE":
                // For unsubscribe failures the debug info becomes the error description.
                errorData.setErrorDescription(errorData.getDebugInfo());
                break;

        }
        return super.onError(queryName, errorData, result, response);
    }

    @Override
    protected boolean isExpectedResult(String queryName, Object data) {
        // Every subscribe and unsubscribe name, single or per-service, reports true; price queries
        // fall through to the base check.
        switch (queryName) {
            case "UNSUBSCRIBE":
            case "SUBSCRIBE":
                return true;

            default:
                if (queryName.contains("SUBSCRIBE-") || queryName.contains("UNSUBSCRIBE-"))
                    return true;
        }
        return super.isExpectedResult(queryName, data);
    }

    @Override
    protected boolean loadMore() {
        return mLoadMore;
    }
}
