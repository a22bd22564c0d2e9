/*
 * Pages through locations with getLocations(args.pages) and turns on negative steps. Each loaded
 * page is then post-processed: page number -1 gets an "All locations" entry with id -1 placed at
 * the front of the list.
 */
package com.garmerex.market.filter.datasource

import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.filter.loader.model.LocationModel
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.datasource.BasePaginationDataSource
import com.garmerex.market.pagination.model.BasePaginationModel
import retrofit2.Call

class LocationWithAllDataSource(marketApi: MyMarketRepository, initialList: List<LocationModel>?, args: SearchablePageArgs ) :
    BasePaginationDataSource<LocationModel, SearchablePageArgs>(marketApi, initialList, args) {

    /**
     * The base handling runs first, and the insert follows it. For example, a page -1 result of
     * [A, B] becomes [All locations, A, B], while page 0 or 1 stays as loaded.
     */
    override fun onPostHandle(it: MutableList<LocationModel>, page: SearchablePageArgs) {
        super.onPostHandle(it, page)
        // the negative page holds the synthetic "all" entry
        if (page.pageNumber == -1){
            val allObject = LocationModel().apply {
                id = -1
                name = "All locations"
            }
            it.add(0, allObject)
        }
    }

    override fun getPageRequest(
        args: SearchablePageArgs
    ): Call<BaseResultModel<BasePaginationModel<LocationModel>>> {

        // Only args.pages is sent.
        return api.getLocations(args.pages)
    }

    override fun allowNegativeStep(): Boolean {
        return true
    }
}
