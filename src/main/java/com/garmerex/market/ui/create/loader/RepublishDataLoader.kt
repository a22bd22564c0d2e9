/*
 * Republishes an advert or a buy request by id with one request whose response has no payload.
 */
package com.garmerex.market.ui.create.loader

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

    companion object {
        val BUNDLE_MODE = "BUNDLE_MODE"
        val BUNDLE_ID = "BUNDLE_ID"
    }

    override fun getRequest(args: Bundle?): Call<BaseResultModel<Void>>? {
        val dentity = RepublishModel()
        // Null args give id 0, and a missing key also gives 0.
        dentity.id = args?.getInt(BUNDLE_ID) ?: 0
        // BUNDLE_MODE 1 republishes an advert; any other value, including a missing key or null
        // args, republishes a buy request.
        return if(args?.getInt(BUNDLE_MODE) != 1){
            mMarketApi.republishBuyRequest(dentity)
        }else{
            mMarketApi.republishAdvert(dentity)
        }
    }
}
