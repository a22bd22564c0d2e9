/*
 * Works out whether the user is subscribed to an offer over up to three network rounds that share
 * state through the fields. The first round fetches the offer name. The second verifies the
 * subscription to that offer and fetches its price, and any extra bundles in the price are queued
 * for verification. A third round then verifies each bundle. prepareRequestBatch picks each
 * round's requests from the fields, onSuccess and onError update them, and loadMore reports
 * mLoadMore to the base loader.
 */
package com.mitarel.myhormuud.dashboard.home.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetBatchLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.home.loader.model.SubscriptionModel;
import com.mitarel.myhormuud.dashboard.myvas.model.PriceModel;
import com.mitarel.myhormuud.dashboard.myvas.model.SubscriptionArg;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class CheckSubscriptionLoader extends BaseNetBatchLoader<SubscriptionModel> {

    private static final String KEY_OFFER = "offer";
    private static final String KEY_VERIFY = "verify";
    private static final String KEY_GET_PRICE = "price";

    /**
     * Empty until the offer-name response arrives; while empty, prepareRequestBatch asks only for
     * the offer name.
     */
    private String mOfferMyMarket = "";
    /**
     * Maps a request key of the form "VERIFY-<bundle name>" to that bundle. The same key is used
     * both to send the request and to match its response in onSuccess, and bundles with the same
     * name collapse into one entry.
     */
    private Map<String, PriceModel> mAdditionalVerify = new HashMap<>();
    private boolean mLoadMore = true;

    public CheckSubscriptionLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected BaseResultModel<SubscriptionModel> onSuccess(String key, BaseResultModel<SubscriptionModel> model, Object data, Response<? extends BaseResultModel<?>> rawResponse) {
        switch (key) {
            case KEY_OFFER:
                mOfferMyMarket = (String) getData(data);
                model.getData().offerName = mOfferMyMarket;
                break;
            case KEY_VERIFY:
                // The verify and price responses share one round, so either may be handled first.
                // If price comes first, the map is already filled and this stays true. If verify
                // comes first, this sets false and the price branch sets it back to true when
                // there are bundles. With no bundles, both orders end false.
                mLoadMore = !mAdditionalVerify.isEmpty();
                model.getData().isSubscribed = (boolean) getData(data);
                break;
            case KEY_GET_PRICE:
                model.getData().priceModel = (PriceModel) getData(data);
                if (model.getData().priceModel.bundles != null) {
                    for (PriceModel extraBundle : model.getData().priceModel.bundles) {
                        mLoadMore = true;
                        // The stored object is the same one held in priceModel.bundles, so setting
                        // isSubscribed later through the map is what checkAllSubscription counts.
                        mAdditionalVerify.put("VERIFY-" + extraBundle.name , extraBundle);
                    }
                }
                break;
            default:
                // Responses for bundle keys land here: they mark the matching bundle and recompute
                // whether every bundle is subscribed.
                if (mAdditionalVerify.containsKey(key)) {
                    mAdditionalVerify.get(key).isSubscribed = (boolean) getData(data);
                    model.getData().isFullSubscribed = checkAllSubscription(model);
                }
                mLoadMore = false;
        }

        return super.onSuccess(key, model, data, rawResponse);
    }

    /**
     * Returns false when data or price is missing and true when there are no bundles. Otherwise it
     * counts subscribed bundles against the array length: with three bundles and two subscribed, 2
     * != 3 gives false.
     */
    private boolean checkAllSubscription(BaseResultModel<SubscriptionModel> model) {
        if (model.getData() == null) return false;
        if (model.getData().priceModel == null) return false;
        if (model.getData().priceModel.bundles != null) {
            int checkAllVerify = 0;
            for (PriceModel verify : model.getData().priceModel.bundles) {
                if (verify.isSubscribed) checkAllVerify++;
            }
            return checkAllVerify == model.getData().priceModel.bundles.length;
        } else {
            return true;
        }

    }

    @Override
    protected BaseResultModel<SubscriptionModel> onError(String key, BaseResultModel<SubscriptionModel> model, Object data, Response<? extends BaseResultModel<?>> rawResponse) {
        // Any failed request stops further rounds and reports the user as not subscribed.
        mLoadMore = false;
        model.getData().isSubscribed = false;
        return super.onError(key, model, data, rawResponse);
    }

    @Override
    protected void prepareRequestBatch(AbstractMap<String, NetworkQuery<?>> requests, Bundle args) {
        if (TextUtils.isEmpty(mOfferMyMarket)) {
            requests.put(KEY_OFFER, new NetworkQuery<>(mApi.getOfferName()));
        } else {
            if (mAdditionalVerify.isEmpty()) {
                SubscriptionArg subscriptionArg = new SubscriptionArg();
                subscriptionArg.mOffer = mOfferMyMarket;
                requests.put(KEY_VERIFY, new NetworkQuery<>(mApi.subscriptionVerify(subscriptionArg)));
                requests.put(KEY_GET_PRICE, new NetworkQuery<>(mApi.getPriceByOffer(mOfferMyMarket)));
            } else {
                for (String verifyOffer : mAdditionalVerify.keySet()) {
                    SubscriptionArg subscriptionArgSecond = new SubscriptionArg();
                    subscriptionArgSecond.mOffer = mAdditionalVerify.get(verifyOffer).name;
                    requests.put(verifyOffer, new NetworkQuery<>(mApi.subscriptionVerify(subscriptionArgSecond)));
                }
            }
        }


    }

    @Override
    protected boolean loadMore() {
        return mLoadMore;
    }
}
