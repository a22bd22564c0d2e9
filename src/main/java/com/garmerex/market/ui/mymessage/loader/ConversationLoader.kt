/*
 * Fetches pages of conversations from the market API and prepares each item for display before
 * handing the page to the base pagination loader. getRequest builds the call from paging
 * parameters taken from the args bundle. onSuccess sends a broadcast, calls moveToCollection and
 * walks the collection. For each item it formats the date and, when the receiver is the current
 * profile's number, shows the sender as the receiver. createArgument supplies the argument type
 * the base class uses for paging.
 */
package com.garmerex.market.ui.mymessage.loader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mitarel.library.db.AbsDb
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.loader.BasePaginationLoader
import com.garmerex.market.pagination.model.BasePaginationModel
import com.garmerex.market.ui.mymessage.model.ConversationModel
import com.garmerex.market.utils.Utils
import retrofit2.Call
import retrofit2.Response

class ConversationLoader(
    context: Context,
    args : Bundle?,
    api: MyMarketRepository,
    tokenDispatcher: AbsTokenDispatcher,
    val mDb: AbsDb,
    val mProfileProxy: ProfileProxy
) : BasePaginationLoader<ConversationModel, SearchablePageArgs>(context, args, api, tokenDispatcher) {
    override fun getRequest(args: Bundle?): Call<BaseResultModel<BasePaginationModel<ConversationModel>>> {
        return mMarketApi.getConversations(getPagingParams(args))
    }

    override fun onSuccess(data: BaseResultModel<BasePaginationModel<ConversationModel>>?, response: Response<BaseResultModel<BasePaginationModel<ConversationModel>>>?): BaseResultModel<BasePaginationModel<ConversationModel>> {
        // A broadcast with this action is sent every time a page arrives, before the items are
        // processed.
        context?.sendBroadcast(Intent("SomnetFirebaseMessagingService"))
        // This runs before collection is read, so the loop below works on the list as this call
        // leaves it.
        data?.data?.moveToCollection()
        data?.data?.collection?.forEach {
            // If the loader has no context, mStrDate becomes an empty string instead of a
            // formatted time.
            it.mStrDate = context?.let { context ->
                Utils.formatTimeTwoLines(context, Utils.convertStringToDate(it.date).time)
            } ?: ""
            // Show the other party of the conversation as the receiver
            it.mReceiver = if (mProfileProxy.number == it.mReceiver) it.mSender else it.mReceiver
        }
        // The items were changed in place, so the base class receives the same data object with
        // the display fields already filled.
        return super.onSuccess(data, response)
    }

    override fun createArgument(): SearchablePageArgs {
        return SearchablePageArgs()
    }
}
