/*
 * Loads notifications as a paged list and starts CountingMessageService with the update command on
 * every successful load. The page arguments come from createArgument, not from the loader's
 * Bundle.
 */
package com.garmerex.market.ui.notifications.loader

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.counter.CountingMessageService
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.loader.BasePaginationLoader
import com.garmerex.market.pagination.model.BasePaginationModel
import com.garmerex.market.ui.notifications.model.NotificationModel

import retrofit2.Call
import retrofit2.Response

class NotificationsLoader(context: Context, args: Bundle?, api: MyMarketRepository,
                          tokenDispatcher: AbsTokenDispatcher) : BasePaginationLoader<NotificationModel,
        SearchablePageArgs>(context, args, api, tokenDispatcher) {

    override fun createArgument(): SearchablePageArgs {
        return SearchablePageArgs().apply {
            // Sets 20 items per page; every other field keeps its SearchablePageArgs default.
            pageSize = 20
        }
    }

    override fun onSuccess(data: BaseResultModel<BasePaginationModel<NotificationModel>>?, response:
    Response<BaseResultModel<BasePaginationModel<NotificationModel>>>?):
            BaseResultModel<BasePaginationModel<NotificationModel>> {
        // Runs before super.onSuccess, so the service is started even if the base handling of the
        // result later fails.
        Intent(context, CountingMessageService::class.java).let {
            it.putExtra("BUNDLE_UPDATE_BATCH", "COMMAND_MARKET")
            // The `!!` throws if context is null at this point.
            context!!.startService(it)
        }
        return super.onSuccess(data, response)
    }

    override fun getRequest(args: Bundle?): Call<BaseResultModel<BasePaginationModel<NotificationModel>>> {
        // Ignores args and builds fresh arguments on each call, so every request uses the defaults
        // with a page size of 20.
        return mMarketApi.getNotifications(pageArgs = createArgument())
    }
}
