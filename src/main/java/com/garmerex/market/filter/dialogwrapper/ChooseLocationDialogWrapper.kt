/*
 * Provides the location picker for the paged-list dialog base: a LocationAdapter, a prompt title,
 * and a LocationDataSource over MyMarketRepository for SearchablePageArgs. Unlike
 * LocationDialogWrapper, it also replaces the base icon and layout with the location icon and the
 * dialog_choose_location layout. The id and listener pass straight to the base constructor.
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
import com.garmerex.market.filter.datasource.LocationDataSource
import com.garmerex.market.filter.loader.model.LocationModel
import com.garmerex.market.pagination.SearchablePageArgs

class ChooseLocationDialogWrapper(ctx: Context?, id: Int, listener: AbsPagedListDialogWrapper.OnItemSelected<LocationModel>?,
                                  private val mApi: MyMarketRepository) :
    AbsPagedListDialogWrapper<LocationModel, SearchablePageArgs, OptionViewHolder, LocationAdapter, LocationDataSource>(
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
        return R.string.frg_filters_please_choose_location
    }

    override fun getIcon(): Int {
        return R.drawable.ic_location
    }

    /**
     * The custom layout replaces whatever layout the base class would otherwise use for this
     * dialog.
     */
    override fun getLayout(): Int {
        return R.layout.dialog_choose_location
    }

    override fun createDataSource(
        initial: MutableList<LocationModel>?,
        pageArg: PageArgs
    ): LocationDataSource? {
        // Non-searchable PageArgs give null, so no data source is built for them.
        return if (pageArg is SearchablePageArgs) {
            LocationDataSource(mApi, initial, pageArg)
        } else null
    }

}
