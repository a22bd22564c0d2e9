/*
 * Requests one page of locations through the pagination base class. Unlike the category loaders,
 * it passes only the pages field of the paging parameters to the API. createArgument supplies
 * SearchablePageArgs as the argument type.
 */
package com.garmerex.market.filter.loader

import android.content.Context
import android.os.Bundle

import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.filter.loader.model.LocationModel
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.loader.BasePaginationLoader
import com.garmerex.market.pagination.model.BasePaginationModel

import retrofit2.Call

class LocationLoader(
    context: Context,
    args: Bundle?,
    api: MyMarketRepository,
    tokenDispatcher: AbsTokenDispatcher
) : BasePaginationLoader<LocationModel, SearchablePageArgs>(context, args, api, tokenDispatcher) {
    override fun getRequest(args: Bundle?): Call<BaseResultModel<BasePaginationModel<LocationModel>>> {
        val pagingParams= getPagingParams(args)
        // Only pagingParams.pages is sent, so any other field set on the SearchablePageArgs does
        // not reach this request.
        return  mMarketApi.getLocations(pagingParams.pages)
    }

    override fun createArgument(): SearchablePageArgs = SearchablePageArgs()
}
