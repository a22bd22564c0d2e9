/*
 * Provides the location list for the paged-list dialog base, like LocationDialogWrapper, but pages
 * through a LocationWithAllDataSource built over MyMarketRepository. The id and listener pass
 * straight to the base constructor, and the repository is used only when a data source is created.
 */
package com.garmerex.market.filter.dialogwrapper

import android.content.Context
import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.shirkadaapp.core.PageArgs
import com.mitarel.shirkadaapp.core.dialog.AbsPagedListDialogWrapper
import com.garmerex.market.R
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.filter.adapter.LocationAdapter
import com.garmerex.market.filter.adapter.viewholder.OptionViewHolder
import com.garmerex.market.filter.datasource.LocationWithAllDataSource
import com.garmerex.market.filter.loader.model.LocationModel
import com.garmerex.market.pagination.SearchablePageArgs

class LocationWithAllDialogWrapper(
    ctx: Context?,
    id: Int,
    listener: AbsPagedListDialogWrapper.OnItemSelected<LocationModel>?,
    private val mApi: MyMarketRepository
) :
    AbsPagedListDialogWrapper<LocationModel, SearchablePageArgs, OptionViewHolder, LocationAdapter, LocationWithAllDataSource>(
        ctx,
        id,
        listener
    ) {

    override fun createAdapter(): LocationAdapter {
        // The cast only succeeds if the base class implements OnItemClick; otherwise
        // ClassCastException is thrown.
        return LocationAdapter(context, this as BaseRecyclerAdapter.OnItemClick)
    }

    override fun getTitle(): Int {
        // Uses the same title resource as LocationDialogWrapper; only the data source type
        // differs.
        return R.string.frg_filters_locations
    }

    override fun createDataSource(
        initial: MutableList<LocationModel>?,
        pageArg: PageArgs
    ): LocationWithAllDataSource? {
        // A PageArgs of any other type gives null rather than a data source.
        return if (pageArg is SearchablePageArgs) {
            LocationWithAllDataSource(mApi, initial, pageArg)
        } else null
    }

}
