/*
 * Deletes an advert or a buy request by id with one request whose response has no payload.
 */
package com.garmerex.market.ui.create.loader

import android.content.Context
import android.os.Bundle
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.BaseNetLoader
import com.garmerex.market.ui.create.model.DropEntity
import retrofit2.Call

class DropAdvertEntityLoader(
    context: Context,
    args: Bundle?,
    api: MyMarketRepository,
    tokenDispatcher: AbsTokenDispatcher
) : BaseNetLoader<Void>(context, args, api, tokenDispatcher) {

    companion object {
        const val BUNDLE_ID = "BUNDLE_ID"
        const val BUNDLE_ADVERT_MODE = "BUNDLE_ADVERT_MODE"
    }

    override fun isExpectedResult(data: Void?): Boolean {
        // The payload type is Void, so the result counts as expected only when the data is null.
        return data == null
    }

    override fun getRequest(args: Bundle?): Call<BaseResultModel<Void>> {
        // Null args give id 0, and a missing key also gives 0 through getInt's default.
        val dentity = DropEntity(args?.getInt(BUNDLE_ID) ?: 0)
        // Mode 1 deletes an advert; any other value, or missing args, deletes a buy request.
        return if(args?.getInt(BUNDLE_ADVERT_MODE) != 1){
            mMarketApi.dropByRequest(dentity)
        }else{
            mMarketApi.dropAdvert(dentity)
        }
    }
}
