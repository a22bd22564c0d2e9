/*
 * Loads a chat conversation backward, one page at a time. Each page request negates the argument's
 * page number before calling getConversation. Each loaded page has every message's hour text
 * filled from its date. Only negative steps are allowed, and a negative step sends a request.
 */
package com.garmerex.market.ui.chat.datasource

import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.pagination.datasource.BasePaginationDataSource
import com.garmerex.market.pagination.model.BasePaginationModel
import com.garmerex.market.ui.chat.model.ChatArgument
import com.garmerex.market.ui.chat.model.ChatMessageModel
import com.garmerex.market.utils.Utils
import retrofit2.Call

class ConversationDataSource(marketApi: MyMarketRepository, initialList: List<ChatMessageModel>?, args: ChatArgument) :
        BasePaginationDataSource<ChatMessageModel, ChatArgument>(marketApi, initialList, args) {

    override fun getPageRequest(args: ChatArgument): Call<BaseResultModel<BasePaginationModel<ChatMessageModel>>> {
        // This flips the sign in place on the passed args object, so page 3 is sent as -3. Calling
        // this twice on the same object would restore the original sign.
        args.pageNumber *= -1
        return api.getConversation(args)
    }

    override fun onPostHandle(it: MutableList<ChatMessageModel>, page: ChatArgument) {
        super.onPostHandle(it, page)
        it.forEach { chatModel ->
            chatModel.hour = Utils.hourFormat.format(Utils.convertStringToDate(chatModel.date).time)
        }
    }

    override fun allowNegativeStep(): Boolean {
        return true
    }

    override fun allowPositiveStep(): Boolean {
        return false
    }

    override fun sendRequestOnNegative(): Boolean {
        return true
    }
}
