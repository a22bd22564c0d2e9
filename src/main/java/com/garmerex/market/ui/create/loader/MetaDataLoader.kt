/*
 * Fetches the user's profile as the batch entry "profile" and puts it into a MetaDataModel. The
 * phone number on the fetched profile is replaced with the one held by the injected ProfileProxy.
 */
package com.garmerex.market.ui.create.loader

import android.content.Context
import android.os.Bundle
import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.BaseNetBatchLoader
import com.garmerex.market.ui.create.model.MetaDataModel
import com.garmerex.market.ui.profile.loader.model.Profile
import retrofit2.Response
import java.util.AbstractMap

class MetaDataLoader(
    context: Context,
    args: Bundle?,
    api: MyMarketRepository,
    val mProxy: ProfileProxy,
    tokenDispatcher: AbsTokenDispatcher
) : BaseNetBatchLoader<MetaDataModel?>(context, args, api, tokenDispatcher) {
    override fun prepareRequestBatch(
            batch: AbstractMap<String, AbsBaseNetBatchLoader.NetworkQuery<*>?>?,
            args: Bundle?
    ) {
        batch?.put("profile", AbsBaseNetBatchLoader.NetworkQuery(mMarketApi.getProfile()))
    }

    override fun onSuccess(
            key: String?,
            model: BaseResultModel<MetaDataModel?>?,
            data: Any?,
            response: Response<out BaseResultModel<*>?>?
    ): BaseResultModel<MetaDataModel?> {
        if (key == "profile") {
            // This is a non-null cast, so a null payload throws instead of leaving the profile
            // unset.
            val p = getData(data) as Profile
            // The proxy's number overwrites whatever phone number the server returned.
            p.phoneNumber = mProxy.number
            model?.data?.profile = p
        }
        return super.onSuccess(key, model, data, response)
    }

    /**
     * Every key and payload is accepted, so results are never rejected on content.
     */
    override fun isExpectedResult(key: String?, data: Any?): Boolean {
        return true
    }

}
