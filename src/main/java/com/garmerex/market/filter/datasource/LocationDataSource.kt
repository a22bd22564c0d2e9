/*
 * Pages through locations. Each page request calls getLocations with only args.pages, so the call
 * uses no other field of SearchablePageArgs. The optional initialList and args are passed
 * unchanged to the base class.
 */
package com.garmerex.market.filter.datasource

import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.filter.loader.model.LocationModel
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.datasource.BasePaginationDataSource
import com.garmerex.market.pagination.model.BasePaginationModel
import retrofit2.Call

class LocationDataSource(marketApi: MyMarketRepository, initialList: List<LocationModel>?, args: SearchablePageArgs ) :
    BasePaginationDataSource<LocationModel, SearchablePageArgs>(marketApi, initialList, args) {

    override fun getPageRequest(
        args: SearchablePageArgs
    ): Call<BaseResultModel<BasePaginationModel<LocationModel>>> {
        return api.getLocations(args.pages)
    }
}
