/*
 * Sends a request to delete one conversation, which is identified by an integer id and a type
 * string taken from the loader arguments. The response body type is Void, so a successful result
 * carries no data to check.
 */
package com.garmerex.market.filter.loader

import android.content.Context
import android.os.Bundle

import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.BaseNetLoader
import com.garmerex.market.filter.loader.model.DeleteConversationModel

import retrofit2.Call

/**
 * Loader class to load data from service
 */
class DeleteConversationLoader(context: Context, args: Bundle?, api: MyMarketRepository, tokenDispatcher: AbsTokenDispatcher) : BaseNetLoader<Void>(context, args, api, tokenDispatcher) {

    /**
     * Every result counts as expected, because a Void body has no content to validate.
     */
    override fun isExpectedResult(data: Void?): Boolean {
        return true
    }

    override fun getRequest(args: Bundle?): Call<BaseResultModel<Void>> {
        val model = DeleteConversationModel()
        // A null args or a missing key gives id 0.
        model.conversationId = args?.getInt(BUNDLE_ID) ?: 0
        // Falls back to "ADVERTISEMENT" when args is null or the key holds no string.
        model.type = args?.getString(BUNDLE_TYPE) ?: "ADVERTISEMENT"
        return mMarketApi.deleteConversation(model)
    }

    companion object{
        const val BUNDLE_ID = "BUNDLE_ID"
        const val BUNDLE_TYPE = "BUNDLE_TYPE"
    }
}
