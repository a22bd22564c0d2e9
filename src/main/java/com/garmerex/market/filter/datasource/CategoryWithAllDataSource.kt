/*
 * Pages through categories the same way as CategoryDataSource, calling getAllCategories with the
 * full args for each page, but it also returns true from allowNegativeStep. Unlike
 * LocationWithAllDataSource, it adds no synthetic entry of its own for page -1.
 */
package com.garmerex.market.filter.datasource

import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.filter.loader.model.CategoryModel
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.datasource.BasePaginationDataSource
import com.garmerex.market.pagination.model.BasePaginationModel
import retrofit2.Call

class CategoryWithAllDataSource(marketApi: MyMarketRepository,
                                initialList: List<out CategoryModel>?,
                                args: SearchablePageArgs) :
    BasePaginationDataSource<CategoryModel, SearchablePageArgs>(marketApi, initialList, args) {

    override fun getPageRequest(
        args: SearchablePageArgs
    ): Call<BaseResultModel<BasePaginationModel<CategoryModel>>> {
        return api.getAllCategories(args)
    }

    /**
     * Opts in to negative page steps through the base class hook.
     */
    override fun allowNegativeStep(): Boolean {
        return true
    }
}
