package com.garmerex.market.ui.home.loader

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.BaseNetBatchLoader
import com.garmerex.market.ui.home.model.SubscriptionArg
import retrofit2.Response
import java.util.AbstractMap

class UnsubscribeLoader(
    context: Context, args: Bundle?,
    api: MyMarketRepository, tokenDispatcher: AbsTokenDispatcher
) : BaseNetBatchLoader<Boolean?>(context, args, api, tokenDispatcher) {
    private var mOfferName: String = ""
    private var loadMore = false

    override fun prepareRequestBatch(batch: AbstractMap<String, AbsBaseNetBatchLoader.NetworkQuery<*>?>?, args: Bundle?) {
        if (TextUtils.isEmpty(mOfferName)) {
            batch?.put("MY-MARKET-OFFER", AbsBaseNetBatchLoader.NetworkQuery<String>(mMarketApi.getMarketOfferName()))
        } else {
            val subscribe = SubscriptionArg()
            loadMore = false
            subscribe.mOffer = mOfferName
            batch?.put("MY-MARKET-UNSUBSCRIBE", AbsBaseNetBatchLoader.NetworkQuery<Boolean>(mMarketApi.unsubscribe(subscribe)))
        }
    }

    override fun onSuccess(key: String?, model: BaseResultModel<Boolean?>?, data: Any?,
                           response: Response<out BaseResultModel<*>?>?): BaseResultModel<Boolean?> {
        when (key) {
            "MY-MARKET-OFFER" -> {
                mOfferName = getData(data) as String
                loadMore = true
            }
            "MY-MARKET-UNSUBSCRIBE" -> {
                model?.data = true
                loadMore = false
            }
        }
        return super.onSuccess(key, model, data, response)
    }

    override fun onError(key: String?, model: BaseResultModel<Boolean?>?,
                         data: Any?, response: Response<out BaseResultModel<*>?>?): BaseResultModel<Boolean?> {
        loadMore = false
        return super.onError(key, model, data, response)
    }

    override fun loadMore(): Boolean {
        return loadMore
    }
}
