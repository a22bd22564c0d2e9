/*
 * Builds the network call that republishes a listing. The listing id and a mode flag come from the
 * loader's argument bundle, and the mode picks the advert endpoint or the buy-request endpoint.
 */
package com.garmerex.market.ui.viewadvert.loader

import android.content.Context
import android.os.Bundle
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.BaseNetLoader
import com.garmerex.market.ui.create.model.RepublishModel
import retrofit2.Call

class RepublishDataLoader(
    context: Context,
    args: Bundle?,
    api: MyMarketRepository,
    tokenDispatcher: AbsTokenDispatcher
) : BaseNetLoader<Void>(context, args, api, tokenDispatcher) {

    override fun getRequest(args: Bundle?): Call<BaseResultModel<Void>> {
        val post = RepublishModel()
        // A null bundle or a missing key both give id 0, through the elvis operator or getInt's
        // default.
        post.id = args?.getInt(BUNDLE_ID) ?: 0

        // Only mode 1 selects the advert endpoint. Any other value, a missing key (read as 0) or a
        // null bundle goes to the buy-request endpoint.
        return if (args?.getInt(BUNDLE_MODE) == 1) {
            mMarketApi.republishAdvert(post)
        } else {
            mMarketApi.republishBuyRequest(post)
        }
    }

    companion object {
        val BUNDLE_MODE = "BUNDLE_MODE"
        val BUNDLE_ID = "BUNDLE_ID"
    }
}
