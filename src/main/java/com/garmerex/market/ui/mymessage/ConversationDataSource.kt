/*
 * Supplies pages of conversations to the pagination base class. getPageRequest builds the request
 * for each page's arguments, and onPostHandle adjusts each loaded item after the base class has
 * handled the page.
 */
package com.garmerex.market.ui.mymessage

import android.content.Context

import com.mitarel.library.db.AbsDb
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.datasource.BasePaginationDataSource
import com.garmerex.market.pagination.model.BasePaginationModel
import com.garmerex.market.ui.mymessage.model.ConversationModel
import com.garmerex.market.utils.Utils

import retrofit2.Call

class ConversationDataSource(
        marketApi: MyMarketRepository,
        initialList: List<ConversationModel>?,
        args: SearchablePageArgs,
        val mDb: AbsDb,
        val mProfileProxy: ProfileProxy,
        val context: Context?) : BasePaginationDataSource<ConversationModel, SearchablePageArgs>(marketApi, initialList, args) {

    /**
     * The base class decides when this is called. The arguments carry the page to fetch.
     */
    override fun getPageRequest(args: SearchablePageArgs): Call<BaseResultModel<BasePaginationModel<ConversationModel>>> {
        return api.getConversations(args)
    }

    override fun onPostHandle(it: MutableList<ConversationModel>, page: SearchablePageArgs) {
        super.onPostHandle(it, page)
        for (item in it) {
            // The display date is the two-line formatted time of item.date. It is blank when there
            // is no context or the formatter returns null.
            item.mStrDate = if (context != null) Utils.formatTimeTwoLines(context, Utils.convertStringToDate(item.date).time) ?: "" else ""
            // mReceiver becomes the other party, as in ConversationLoader: the sender when the
            // receiver is this user. Items are changed in place after the base handling.
            item.mReceiver = if (mProfileProxy.number == item.mReceiver) item.mSender else item.mReceiver
        }
    }
}
