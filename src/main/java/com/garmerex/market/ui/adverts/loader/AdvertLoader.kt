/*
 * Loads two batch operations, "advert" and "profile", through the pagination base loader and
 * merges their results into one AdvertWrapperModel. getQuery picks the API call from the bundle's
 * BUNDLE_MODE and records a mode: 1 for advert listings, 2 for buy requests. onSuccess later
 * stamps that mode onto each returned AdvertModel, so the advert query has to be built before its
 * result arrives. The profile result is attached to the wrapper, and advert dates become relative
 * time strings before the base class finishes handling the result.
 */
package com.garmerex.market.ui.adverts.loader

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader.NetworkQuery
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.pagination.loader.BasePaginationBatchLoader
import com.garmerex.market.pagination.model.BasePaginationModel
import com.garmerex.market.ui.adverts.loader.model.AdvertModel
import com.garmerex.market.ui.adverts.loader.model.AdvertWrapperModel
import com.garmerex.market.ui.profile.loader.model.Profile
import com.garmerex.market.utils.Utils
import retrofit2.Response

class AdvertLoader(
    context: Context,
    args: Bundle?,
    api: MyMarketRepository,
    tokenDispatcher: AbsTokenDispatcher
) : BasePaginationBatchLoader<AdvertWrapperModel>(context, args, api, tokenDispatcher) {
    // Set by getQuery and applied to every loaded advert in onSuccess
    private var mode: Int = 0

    /**
     * Runs for each operation key and then always defers to the base class with the same model, so
     * any changes made here reach it.
     */
    override fun onSuccess(
        key: String?,
        model: BaseResultModel<AdvertWrapperModel>?,
        data: Any?,
        response: Response<out BaseResultModel<*>>?
    ): BaseResultModel<AdvertWrapperModel> {
        when (key) {
            "profile" -> {
                val profile = getData(data) as Profile?
                model?.data?.mProfile = profile
            }
            "advert" -> {
                val wrapper: AdvertWrapperModel? = model?.data
                val model2 = getData(data) as BasePaginationModel<AdvertModel>
                val advertModels: Array<AdvertModel>? = model2.data as Array<AdvertModel>?
                val isExists = advertModels?.isNotEmpty() == true
                if (isExists) {
                    // Every advert in the page gets the mode recorded by the last advert query.
                    advertModels?.forEach { it.mMode = mode }
                }

                // The wrapper copies collection, size and mData only after moveToCollection, so
                // this call must come first.
                model2.moveToCollection()
                wrapper?.collection = model2.collection
                wrapper?.size = model2.size
                wrapper?.mData = model2.mData

                // Each date string is parsed by Utils.convertStringToDate and replaced in place
                // with a span relative to now, such as "3 hours ago".
                wrapper?.collection?.forEach {
                    it.date = DateUtils.getRelativeTimeSpanString(
                        Utils.convertStringToDate(it.date).time
                    ).toString()
                }
            }
        }

        return super.onSuccess(key, model, data, response)
    }

    override fun getOperationIds(): Array<String> {
        return arrayOf("advert", "profile")
    }

    override fun isExpectedResult(key: String?, data: Any?): Boolean {
        // Because && binds tighter than ||, a "profile" result is accepted even when data is null,
        // while "advert" needs non-null data.
        return key == "profile" || key == "advert" && data != null
    }

    override fun getQuery(id: String, args: Bundle?): NetworkQuery<*>? {
        when (id) {
            "profile" -> {
                return NetworkQuery(mMarketApi.getProfile())
            }
            "advert" -> {
                val params = getPagingParams(args)
                // With null args the result is null, and a missing key gives 0. Both fall to the
                // else branch, which loads all buy requests with mode 2.
                when (args?.getInt(BUNDLE_MODE)) {
                    BUNDLE_MODE_LOAD_ALL_ADVERTS -> {
                        mode = 1
                        return NetworkQuery(mMarketApi.getAllAdverts(params))
                    }
                    BUNDLE_MODE_LOAD_MY_ADVERTS -> {
                        mode = 1
                        return NetworkQuery(mMarketApi.getMyAdverts(params))
                    }
                    BUNDLE_MODE_LOAD_FAVORITE_ADVERTS -> {
                        mode = 1
                        return NetworkQuery(mMarketApi.getFavoriteAdverts(params))
                    }
                    BUNDLE_MODE_LOAD_MY_BUY_REQUESTS -> {
                        mode = 2
                        return NetworkQuery(mMarketApi.getMyBuyRequests(params))
                    }
                    BUNDLE_MODE_LOAD_ALL_BUY_REQUESTS -> {
                        mode = 2
                        return NetworkQuery(mMarketApi.getAllBuyRequests(params))
                    }
                    else -> {
                        mode = 2
                        return NetworkQuery(mMarketApi.getAllBuyRequests(params))
                    }
                }
            }
        }

        // Any id other than "profile" or "advert" yields no query.
        return null
    }

    /**
     * Callers put one of these values under BUNDLE_MODE. Values 1 to 3 load advert listings, and 4
     * to 5 load buy requests.
     */
    companion object {
        const val BUNDLE_MODE = "BUNDLE_MODE"
        const val BUNDLE_MODE_LOAD_ALL_ADVERTS = 1
        const val BUNDLE_MODE_LOAD_MY_ADVERTS = 2
        const val BUNDLE_MODE_LOAD_FAVORITE_ADVERTS = 3
        const val BUNDLE_MODE_LOAD_MY_BUY_REQUESTS = 4
        const val BUNDLE_MODE_LOAD_ALL_BUY_REQUESTS = 5
    }
}
