/*
 * Loads one advert or buy request for editing as a single batch entry keyed "advert", and wraps
 * the result in an editable model tagged with a mode. prepareRequestBatch picks the endpoint and
 * records the mode in a field. onSuccess reads that field later, so it relies on
 * prepareRequestBatch having run first for the same load.
 */
package com.garmerex.market.ui.create.loader

import android.content.Context
import android.os.Bundle
import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.BaseNetBatchLoader
import com.garmerex.market.ui.adverts.loader.model.AdvertModel
import com.garmerex.market.ui.create.model.AdvertIdModel
import com.garmerex.market.ui.create.model.EditableAdvert
import com.garmerex.market.ui.create.model.RealEditableAdvert
import retrofit2.Response
import java.util.AbstractMap

class AdvertDetailEditLoader(
    context: Context,
    args: Bundle?,
    api: MyMarketRepository,
    tokenDispatcher: AbsTokenDispatcher
) : BaseNetBatchLoader<RealEditableAdvert?>(context, args, api, tokenDispatcher) {

    override fun prepareRequestBatch(
        batch: AbstractMap<String, AbsBaseNetBatchLoader.NetworkQuery<*>?>?,
        args: Bundle?
    ) {

        val idModel = AdvertIdModel()
        // A missing id or null args gives -1.
        idModel.id = args?.getInt(BUNDLE_ID,-1) ?: -1

        mode = 0
        // Only BUNDLE_MODE 1 loads advert details with mode 1; anything else, including a missing
        // key (getInt gives 0) or null args, loads a buy request with mode 2.
        if(args?.getInt(BUNDLE_MODE) != 1){
            mode = 2
            batch?.put("advert", AbsBaseNetBatchLoader.NetworkQuery(
                mMarketApi.getBuyRequestDetails(
                    idModel
                )
            ))
        }else{
            mode = 1
            batch?.put("advert", AbsBaseNetBatchLoader.NetworkQuery(
                mMarketApi.getAdvertDetails(
                    idModel
                )
            ))
        }
    }

    companion object {
        const val BUNDLE_ID = "BUNDLE_ID"
        const val BUNDLE_MODE = "BUNDLE_MODE"
    }

    /**
     * Stays 0 until prepareRequestBatch picks an endpoint.
     */
    private var mode = 0

    override fun onSuccess(
        key: String?,
        model: BaseResultModel<RealEditableAdvert?>?,
        data: Any?,
        response: Response<out BaseResultModel<*>?>?
    ): BaseResultModel<RealEditableAdvert?> {
        // The payload is cast to AdvertModel, and the not-null assertion throws if it is null.
        val am = getData(data) as AdvertModel?
        am!!.mMode = mode
        // Replaces the advert on the result model with an editable copy, then tags the copy with
        // the same mode; this does nothing when model or its data is null.
        model?.data?.advertModel = EditableAdvert.createEditable(am)
        model?.data?.advertModel?.mMode = mode
        return super.onSuccess(key, model, data, response)
    }

}
