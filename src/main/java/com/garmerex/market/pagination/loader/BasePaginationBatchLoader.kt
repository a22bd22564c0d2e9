/*
 * Collects network queries into one batch for a batch loader, and turns loader Bundle arguments
 * into SearchablePageArgs. The final prepareRequestBatch walks the subclass's operation ids in
 * order and stores each non-null query from getQuery under its id, so subclasses supply only ids
 * and queries. getPagingParams reads the Bundle keys defined in BasePaginationLoader's companion
 * object, so both loaders share one key set.
 */
package com.garmerex.market.pagination.loader

import android.content.Context
import android.os.Bundle
import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.BaseNetBatchLoader
import com.garmerex.market.filter.sort.SortCriteria
import com.garmerex.market.pagination.SearchablePageArgs
import java.util.AbstractMap

abstract class BasePaginationBatchLoader<Model>(
    context: Context, args: Bundle?, api: MyMarketRepository,
    tokenDispatcher: AbsTokenDispatcher
) :
    BaseNetBatchLoader<Model>(context, args, api, tokenDispatcher) {

    /**
     * If batch is null, getQuery still runs for every id but nothing is stored; a repeated id
     * replaces the earlier query in the map.
     */
    final override fun prepareRequestBatch(
        batch: AbstractMap<String, AbsBaseNetBatchLoader.NetworkQuery<*>>?,
        args: Bundle?
    ) {
        for (operationId in getOperationIds()) {
            // A null query leaves that operation out of the batch.
            getQuery(operationId, args)?.let {
                batch?.put(operationId, it)
            }
        }
    }

    abstract fun getOperationIds(): Array<String>

    abstract fun getQuery(id: String, args: Bundle?): AbsBaseNetBatchLoader.NetworkQuery<*>?

    protected open fun getPagingParams(args: Bundle?): SearchablePageArgs {
        val pageArguments = SearchablePageArgs()
        // Ids are stored as Int in the Bundle and passed on as decimal strings, e.g. 12 becomes
        // "12"; an absent key leaves the field as SearchablePageArgs initialised it.
        if (args != null && args.containsKey(BasePaginationLoader.BUNDLE_CATEGORY_ID)) pageArguments.categoryId =
            args.getInt(BasePaginationLoader.BUNDLE_CATEGORY_ID).toString()

        if (args != null && args.containsKey(BasePaginationLoader.BUNDLE_SUBCATEGORY_ID)) pageArguments.subcategoryId =
            args.getInt(BasePaginationLoader.BUNDLE_SUBCATEGORY_ID).toString()

        if (args != null && args.containsKey(BasePaginationLoader.BUNDLE_LOCATION_ID)) pageArguments.locationId =
            args.getInt(BasePaginationLoader.BUNDLE_LOCATION_ID).toString()

        if (args != null && args.containsKey(BasePaginationLoader.BUNDLE_SEARCH)) pageArguments.search =
            args.getString(BasePaginationLoader.BUNDLE_SEARCH)

        if (args != null && args.containsKey(BasePaginationLoader.BUNDLE_SORT_FIELD)) {

            val sortCriteria = SortCriteria()
            // Sort codes: 0 is date descending, 1 date ascending, 2 price descending, 3 price
            // ascending; any other code still assigns a SortCriteria whose field and direction
            // this method leaves unset.
            when (args.getInt(BasePaginationLoader.BUNDLE_SORT_FIELD)) {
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

        // Bundle.getInt returns 0 for a missing key, so the fallback of 25 applies only when args
        // itself is null.
        pageArguments.pageSize = args?.getInt(BasePaginationLoader.BUNDLE_PAGE_SIZE) ?: 25
        return pageArguments
    }
}
