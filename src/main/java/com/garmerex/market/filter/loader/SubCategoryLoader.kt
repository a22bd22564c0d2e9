/*
 * Requests one page of subcategories through the pagination base class. getRequest builds paging
 * parameters from the loader Bundle with getPagingParams and passes the whole object to
 * getAllSubCategories. The result uses the same CategoryModel as top-level categories, and
 * createArgument supplies SearchablePageArgs.
 */
package com.garmerex.market.filter.loader

import android.content.Context
import android.os.Bundle

import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.filter.loader.model.CategoryModel
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.loader.BasePaginationLoader
import com.garmerex.market.pagination.model.BasePaginationModel

import retrofit2.Call

class SubCategoryLoader(
    context: Context,
    args: Bundle?,
    api: MyMarketRepository,
    tokenDispatcher: AbsTokenDispatcher
) : BasePaginationLoader<CategoryModel, SearchablePageArgs>(context, args, api, tokenDispatcher) {
    override fun getRequest(args: Bundle?): Call<BaseResultModel<BasePaginationModel<CategoryModel>>> {
        val pagingParams= getPagingParams(args)
        return  mMarketApi.getAllSubCategories(pagingParams)
    }

    /**
     * Returns a new SearchablePageArgs each time it is called.
     */
    override fun createArgument(): SearchablePageArgs = SearchablePageArgs()
}
