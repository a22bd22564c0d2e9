/*
 * Pages through subcategories. For each page request, getPageRequest returns a Retrofit call to
 * getAllSubCategories with the full SearchablePageArgs. The optional initialList and args are
 * passed unchanged to the base class.
 */
package com.garmerex.market.filter.datasource

import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.filter.loader.model.CategoryModel
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.datasource.BasePaginationDataSource
import com.garmerex.market.pagination.model.BasePaginationModel
import retrofit2.Call

class SubCategoryDataSource(marketApi: MyMarketRepository, initialList: List<out CategoryModel>?, args: SearchablePageArgs) :
    BasePaginationDataSource<CategoryModel, SearchablePageArgs>(marketApi, initialList, args) {

    override fun getPageRequest(
        args: SearchablePageArgs
    ): Call<BaseResultModel<BasePaginationModel<CategoryModel>>> {
        return api.getAllSubCategories(args)
    }
}
