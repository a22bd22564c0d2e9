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

/**
 * Works out whether the offer named by getMyStatusOfferName and all its bundles are subscribed,
 * spreading the work over up to three request rounds. prepareRequestBatch picks each round from
 * state: an empty mOfferMyStatus asks for the offer name, an empty mAdditionalVerify asks for
 * verification plus price, and otherwise every bundle is verified. onSuccess writes results into
 * the SubscriptionModel and decides mLoadMore, which loadMore exposes. Any error ends the
 * sequence.
 */
public class CheckMyStatusSubscriptionLoader extends BaseNetBatchLoader<SubscriptionModel> {

    private static final String KEY_OFFER = "offer";
    private static final String KEY_VERIFY = "verify";
    private static final String KEY_GET_PRICE = "price";

    /**
     * Stays empty until the offer-name round succeeds. TextUtils.isEmpty also treats a null answer
     * as empty, so prepareRequestBatch would choose that round again.
     */
    private String mOfferMyStatus = "";
    private Map<String, PriceModel> mAdditionalVerify = new HashMap<>();
    private boolean mLoadMore = true;

    public CheckMyStatusSubscriptionLoader(Context context, Bundle bundle, Db db, MitarelServer api) {
        super(context, bundle, db, api);
    }

    @Override
    protected BaseResultModel<SubscriptionModel> onSuccess(String key, BaseResultModel<SubscriptionModel> resultModel, Object data, Response<? extends BaseResultModel<?>> response) {
        switch (key) {
            case KEY_OFFER:
                mOfferMyStatus = (String) getData(data);
                resultModel.getData().offerName = mOfferMyStatus;
                break;

            case KEY_VERIFY:
                // The price request shares this round and may be handled before or after this one.
                // In both orders mLoadMore finishes true exactly when bundles were listed, and a
                // null bundles array leaves it false.
                mLoadMore = !mAdditionalVerify.isEmpty();
                resultModel.getData().isSubscribed = (Boolean) getData(data);
                break;

            case KEY_GET_PRICE:
                resultModel.getData().priceModel = (PriceModel) getData(data);
                if (resultModel.getData().priceModel.bundles != null) {
                    for (PriceModel priceModel : resultModel.getData().priceModel.bundles) {
                        mLoadMore = true;
                        // Each bundle is queued for its own verify request in the next round,
                        // under a VERIFY- prefix that keeps it apart from offer, verify and price.
                        mAdditionalVerify.put("VERIFY-" + priceModel.name, priceModel);
                    }
                }
                break;

            default:
                if (mAdditionalVerify.containsKey(key)) {
                    // The map holds the same PriceModel objects as the price response's bundles
                    // array, so the flag written here is visible through that array.
                    mAdditionalVerify.get(key).isSubscribed = (Boolean) getData(data);
                    resultModel.getData().isFullSubscribed = checkAllSubscription(resultModel);
                }
                // Unknown keys land here too, and either way no further round is requested.
                mLoadMore = false;
                break;

        }
        return super.onSuccess(key, resultModel, data, response);
    }

    private boolean checkAllSubscription(BaseResultModel<SubscriptionModel> model) {
        if (model.getData() == null) return false;
        if (model.getData().priceModel == null) return false;
        // A missing bundle list leaves nothing else to check, so the result is true. Two of two
        // subscribed also gives true, while one of two gives false.
        if (model.getData().priceModel.bundles == null) return true;

        int subscriptionCount = 0;
        for (PriceModel priceModel : model.getData().priceModel.bundles) {
            if (priceModel.isSubscribed) subscriptionCount++;
        }
        return subscriptionCount == model.getData().priceModel.bundles.length;
    }


    @Override
    protected BaseResultModel<SubscriptionModel> onError(String key, BaseResultModel<SubscriptionModel> resultModel, Object data, Response<? extends BaseResultModel<?>> response) {
        // Clearing mLoadMore stops the sequence after a failure, and isSubscribed false keeps the
        // result from showing an unconfirmed subscription.
        mLoadMore = false;
        resultModel.getData().isSubscribed = false;
        return super.onError(key, resultModel, data, response);
    }

    @Override
    protected void prepareRequestBatch(AbstractMap<String, NetworkQuery<?>> batch, Bundle args) {
        if (TextUtils.isEmpty(mOfferMyStatus)) {
            batch.put(KEY_OFFER, new NetworkQuery<>(mApi.getMyStatusOfferName()));

        } else if (mAdditionalVerify.isEmpty()) {
            SubscriptionArg arg = new SubscriptionArg();
            arg.mOffer = mOfferMyStatus;
            batch.put(KEY_VERIFY, new NetworkQuery<>(mApi.subscriptionVerify(arg)));
            batch.put(KEY_GET_PRICE, new NetworkQuery<>(mApi.getPriceByOffer(mOfferMyStatus)));
        } else {
            for (String key : mAdditionalVerify.keySet()) {
                SubscriptionArg arg = new SubscriptionArg();
                arg.mOffer = mAdditionalVerify.get(key).name;
                batch.put(key, new NetworkQuery<>(mApi.subscriptionVerify(arg)));
            }
        }
    }

    @Override
    protected boolean loadMore() {
        return mLoadMore;
    }
}
