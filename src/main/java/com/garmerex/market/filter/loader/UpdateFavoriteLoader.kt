/*
 * Adds an advert to favorites or removes it, depending on a boolean in the loader arguments. Both
 * paths return a Void-bodied result, and every result is accepted. After success, onSuccess starts
 * CountingMessageService with a market update command extra, then returns the base class's result.
 */
package com.garmerex.market.filter.loader

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.BaseNetLoader
import com.garmerex.market.counter.CountingMessageService
import com.garmerex.market.filter.loader.model.FavoriteModel

import retrofit2.Call
import retrofit2.Response

class UpdateFavoriteLoader(context: Context, args: Bundle?, api: MyMarketRepository, tokenDispatcher: AbsTokenDispatcher) : BaseNetLoader<Void>(context, args, api, tokenDispatcher) {
    override fun isExpectedResult(data: Void?): Boolean = true
    override fun getRequest(args: Bundle?): Call<BaseResultModel<Void>> {
        val model = FavoriteModel()
        // A null args gives advert id 0, but the next line then fails, because it requires
        // non-null args.
        model.advertId = args?.getInt(BUNDLE_ID) ?: 0
        // A missing key reads as false, which sends the delete request.
        val isAdd = args!!.getBoolean(BUNDLE_ADD)

        val req = if (isAdd) mMarketApi.addFavorites(model)
        else mMarketApi.deleteFavorites(model)
        return req
    }

    override fun onSuccess(data: BaseResultModel<Void>?, response: Response<BaseResultModel<Void>>?): BaseResultModel<Void> {
        // The service starts before super.onSuccess runs. If context is null, the start is
        // skipped.
        val intent = Intent(context, CountingMessageService::class.java)
        intent.putExtra("BUNDLE_UPDATE_BATCH", "COMMAND_MARKET")
        context?.startService(intent)
        return super.onSuccess(data, response)
    }

    companion object {
        /**
         * These keys are plain vals rather than const, unlike the other loaders, but callers use
         * them the same way.
         */
        val BUNDLE_ID = "BUNDLE_ID"
        val BUNDLE_ADD = "BUNDLE_ADD"
    }


}
