/*
 * Loads the details of one advert through the market API. A mode value from the loader arguments
 * chooses between the buy-request endpoint and the advert endpoint. getRequest stores that mode in
 * a field, and onSuccess copies it onto the returned AdvertModel, so the mode on the result is the
 * one from the most recent getRequest call.
 */
package com.garmerex.market.filter.loader

import android.content.Context
import android.os.Bundle

import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.BaseNetLoader
import com.garmerex.market.ui.adverts.loader.model.AdvertModel
import com.garmerex.market.ui.create.model.RepublishModel

import retrofit2.Call
import retrofit2.Response

class AdvertDetailsLoader(context: Context, args: Bundle?, api: MyMarketRepository, tokenDispatcher: AbsTokenDispatcher) : BaseNetLoader<AdvertModel>(context, args, api, tokenDispatcher) {
    /**
     * Holds the mode from the last getRequest call until onSuccess applies it.
     */
    private var mode = 0
    override fun onSuccess(data: BaseResultModel<AdvertModel>?, response: Response<BaseResultModel<AdvertModel>>?): BaseResultModel<AdvertModel> {
        // If the response or its data is null, no mode is set and the result passes on unchanged.
        data?.data?.mMode = mode
        return super.onSuccess(data, response)
    }

    override fun getRequest(args: Bundle?): Call<BaseResultModel<AdvertModel>> {
        val model = RepublishModel()
        model.id = args?.getInt(BUNDLE_ID) ?: 0
        // Requires non-null args. A missing mode key reads as 0, which selects the advert endpoint
        // rather than the buy-request one.
        mode = args!!.getInt(BUNDLE_MODE)
        val isBuyer = mode == 2
        return if (isBuyer) mMarketApi.getBuyReauestDetails(model)
        else mMarketApi.getAdvertDetails(model)
    }

    /**
     * Accepts every response, including one with null data.
     */
    override fun isExpectedResult(data: AdvertModel?): Boolean = true
    companion object{
        const val BUNDLE_ID = "BUNDLE_MODE"
        const val BUNDLE_MODE = "BUNDLE_TYPE"
    }
}
