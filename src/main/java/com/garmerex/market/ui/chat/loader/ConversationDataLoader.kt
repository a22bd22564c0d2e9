/*
 * Loads a conversation page through getConversation, using the paging params plus a conversation
 * id and type read from the loader's Bundle. On each success it first starts
 * CountingMessageService with an update command. It then fills each message's hour from its date
 * and passes the list to Utils.sortMessagesHeaders. Finally the result goes to the base onSuccess.
 */
package com.garmerex.market.ui.chat.loader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mitarel.library.db.AbsDb
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.counter.CountingMessageService
import com.garmerex.market.pagination.loader.BasePaginationLoader
import com.garmerex.market.pagination.model.BasePaginationModel
import com.garmerex.market.ui.chat.model.ChatArgument
import com.garmerex.market.ui.chat.model.ChatMessageModel
import com.garmerex.market.utils.Utils
import retrofit2.Call
import retrofit2.Response

class ConversationDataLoader(context: Context, args: Bundle?, api: MyMarketRepository, tokenDispatcher: AbsTokenDispatcher,
                             val mDb: AbsDb) :
        BasePaginationLoader<ChatMessageModel, ChatArgument>(context, args, api, tokenDispatcher) {

    companion object {
        const val BUNDLE_CONVERSATION_ID = "BUNDLE_CONVERSATION_ID"
        const val BUNDLE_CONVERSATION_TYPE = "BUNDLE_CONVERSATION_TYPE"
    }

    override fun getRequest(args: Bundle?): Call<BaseResultModel<BasePaginationModel<ChatMessageModel>>> {
        val params = getPagingParams(args)
        // With a null Bundle or a missing key, the id falls back to 0 and the type to "", and the
        // request is still sent with those values.
        params.conversationId = args?.getInt(BUNDLE_CONVERSATION_ID, 0) ?: 0
        params.type = args?.getString(BUNDLE_CONVERSATION_TYPE, "") ?: ""
        return mMarketApi.getConversation(params)
    }

    override fun onSuccess(data: BaseResultModel<BasePaginationModel<ChatMessageModel>>?, response: Response<BaseResultModel<BasePaginationModel<ChatMessageModel>>>?): BaseResultModel<BasePaginationModel<ChatMessageModel>> {
        // The service is started on every successful response, even when the response carries no
        // messages.
        val countingMessageIntent = Intent(context, CountingMessageService::class.java)
        countingMessageIntent.putExtra("BUNDLE_UPDATE_BATCH", "COMMAND_MARKET")
        context.startService(countingMessageIntent)

        // If any link in data.data.data is null, both the hour formatting and the sorting are
        // skipped, and the response passes through unchanged.
        data?.data?.data?.forEach {
            it.hour = Utils.hourFormat.format(Utils.convertStringToDate(it.date).time)
        }
        data?.data?.data?.let {
            Utils.sortMessagesHeaders(context, it)
        }

        return super.onSuccess(data, response)
    }


    override fun createArgument(): ChatArgument {
        return ChatArgument()
    }
}
