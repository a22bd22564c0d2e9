/*
 * Supplies notification pages for paging by sending the page arguments to getNotifications. After
 * each page is handled, it starts CountingMessageService with the update command, so a count
 * refresh follows every loaded page.
 */
package com.garmerex.market.ui.notifications.datasource

import android.content.Context
import android.content.Intent

import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.counter.CountingMessageService
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.datasource.BasePaginationDataSource
import com.garmerex.market.pagination.model.BasePaginationModel
import com.garmerex.market.ui.notifications.model.NotificationModel

import retrofit2.Call

class NotificationDataSource(marketApi: MyMarketRepository, initialList: List<NotificationModel>?, args:
SearchablePageArgs, val context: Context) : BasePaginationDataSource<NotificationModel,
        SearchablePageArgs>(marketApi, initialList, args) {

    override fun getPageRequest(args: SearchablePageArgs): Call<BaseResultModel<BasePaginationModel<NotificationModel>>> {
        return api.getNotifications(args)
    }

    /**
     * Calls super first, so the base class finishes its handling of the page before the service is
     * started.
     */
    override fun onPostHandle(it: MutableList<NotificationModel>, page: SearchablePageArgs) {
        super.onPostHandle(it, page)
        // Uses the context passed to the constructor, so that context must stay usable for as long
        // as pages keep loading.
        Intent(context, CountingMessageService::class.java).let {
            it.putExtra("BUNDLE_UPDATE_BATCH", "COMMAND_MARKET")
            context.startService(it)
        }
    }
}
