/*
 * Deletes one notification on the server. The id is read from the loader's Bundle under
 * BUNDLE_NOTIFICATION and sent wrapped in a NotificationId, and the response carries no data.
 */
package com.garmerex.market.ui.notifications.loader

import android.content.Context
import android.os.Bundle

import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.BaseNetLoader
import com.garmerex.market.ui.notifications.model.NotificationId

import retrofit2.Call

class DropNotificationLoader(context: Context, args: Bundle?, api: MyMarketRepository,
                             tokenDispatcher: AbsTokenDispatcher) : BaseNetLoader<Void>(context,
        args, api, tokenDispatcher) {

    companion object {
        const val BUNDLE_NOTIFICATION = "BUNDLE_NOTIFICATION"
    }

    override fun getRequest(args: Bundle?): Call<BaseResultModel<Void>> {
        // Falls back to 0 when args is null; Bundle.getInt also returns 0 when the key is missing,
        // so either case sends id 0.
        val id = args?.getInt(BUNDLE_NOTIFICATION) ?: 0
        return mMarketApi.dropNotification(notification = NotificationId().apply { this.id = id })
    }
}
