/*
 * Base for a loader of one paginated network result, typed as BasePaginationModel of the loaded
 * entity, that builds its request arguments from a Bundle. getPagingParams gets a fresh argument
 * object from the subclass through createArgument. It then fills the filters, search text, sort
 * and page size from the Bundle keys in the companion object. It is protected and open, so
 * subclasses can use it as is or extend it.
 */
package com.garmerex.market.pagination.loader

import android.content.Context
import android.os.Bundle
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.BaseNetLoader
import com.garmerex.market.filter.sort.SortCriteria
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.model.BasePaginationModel

abstract class BasePaginationLoader<Model,Argument: SearchablePageArgs>(
    context: Context,
    args: Bundle?,
    api: MyMarketRepository,
    tokenDispatcher: AbsTokenDispatcher
) : BaseNetLoader<BasePaginationModel<Model>>(context, args, api, tokenDispatcher) {
    protected open fun getPagingParams(args: Bundle?): Argument {
        val pageArguments: Argument = createArgument()
        // -1 marks an absent id: a missing key and a stored -1 both skip the field, while any
        // other int, e.g. 7, becomes "7".
        val isCategoryNull = args == null || args.getInt(BUNDLE_CATEGORY_ID, -1) == -1
        if (!isCategoryNull) pageArguments.categoryId =
            args?.getInt(BUNDLE_CATEGORY_ID).toString()

        val isSubCategoryNull = args == null || args.getInt(BUNDLE_SUBCATEGORY_ID, -1) == -1
        if (!isSubCategoryNull)
            pageArguments.subcategoryId = args?.getInt(BUNDLE_SUBCATEGORY_ID).toString()

        val isLocationNull = args == null || args.getInt(BUNDLE_LOCATION_ID, -1) == -1
        if (!isLocationNull)
            pageArguments.locationId = args?.getInt(BUNDLE_LOCATION_ID).toString()

        // With a null args this compares null to "", so search is set to null; a missing key or an
        // empty string leaves search unchanged.
        if(args?.getString(BUNDLE_SEARCH,"") != "") pageArguments.search =
            args?.getString(BUNDLE_SEARCH)

        if (args != null && args.containsKey(BUNDLE_SORT_FIELD)) {

            val sortCriteria = SortCriteria()
            // Same mapping as the batch loader: 0 and 1 sort by date descending and ascending, 2
            // and 3 by price descending and ascending; other codes assign a SortCriteria this
            // method does not configure.
            when (args.getInt(BUNDLE_SORT_FIELD)) {
                0 -> {
                    sortCriteria.entityFieldName = "date"
                    sortCriteria.sortAscending = false
                }
                1 -> {
                    sortCriteria.entityFieldName = "date"
                    sortCriteria.sortAscending = true
                }
                2 -> {
                    sortCriteria.entityFieldName = "price"
                    sortCriteria.sortAscending = false
                }
                3 -> {
                    sortCriteria.entityFieldName = "price"
                    sortCriteria.sortAscending = true
                }
            }
            pageArguments.sortCriteria = sortCriteria
        }

        // A missing BUNDLE_PAGE_SIZE key yields 0 from getInt; 25 is used only when args is null.
        pageArguments.pageSize = args?.getInt(BUNDLE_PAGE_SIZE) ?: 25
        return pageArguments
    }

    /**
     * Called once per getPagingParams call, so each call fills a new instance.
     */
    protected abstract fun createArgument(): Argument

    /**
     * Bundle keys also read by BasePaginationBatchLoader, so callers fill one Bundle for either
     * loader.
     */
    companion object {
        const val BUNDLE_CATEGORY_ID = "BUNDLE_CATEGORY_ID"
        const val BUNDLE_SUBCATEGORY_ID = "BUNDLE_SUBCATEGORY_ID"
        const val BUNDLE_SORT_FIELD = "BUNDLE_SORT_FIELD"
        const val BUNDLE_SORT_ASCENDING = "BUNDLE_SORT_ASCENDING"
        const val BUNDLE_PAGE_SIZE = "BUNDLE_PAGE_SIZE"
        const val BUNDLE_LOCATION_ID = "BUNDLE_LOCATION_ID"
        const val BUNDLE_SEARCH = "BUNDLE_SEARCH"
    }
}
