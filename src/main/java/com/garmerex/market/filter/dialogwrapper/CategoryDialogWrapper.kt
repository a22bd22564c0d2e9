/*
 * Wires the category list into the paged-list dialog base by overriding its hooks: it supplies a
 * CategoryAdapter, a title resource and a CategoryDataSource over MyMarketRepository. The id and
 * selection listener go straight to the base constructor, and the repository is kept only to build
 * data sources.
 */
package com.garmerex.market.filter.dialogwrapper

import android.content.Context
import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.shirkadaapp.core.PageArgs
import com.mitarel.shirkadaapp.core.dialog.AbsPagedListDialogWrapper
import com.garmerex.market.R
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.filter.adapter.CategoryAdapter
import com.garmerex.market.filter.adapter.viewholder.OptionViewHolder
import com.garmerex.market.filter.datasource.CategoryDataSource
import com.garmerex.market.filter.loader.model.CategoryModel
import com.garmerex.market.pagination.SearchablePageArgs

class CategoryDialogWrapper(ctx: Context?, id: Int, listener: AbsPagedListDialogWrapper.OnItemSelected<CategoryModel>?, private val mApi: MyMarketRepository) :
    AbsPagedListDialogWrapper<CategoryModel, SearchablePageArgs, OptionViewHolder, CategoryAdapter, CategoryDataSource>(
        ctx,
        id,
        listener
    ) {

    override fun createAdapter(): CategoryAdapter {
        // The cast only succeeds if the base class implements OnItemClick; otherwise creating the
        // adapter throws ClassCastException.
        return CategoryAdapter(context, this as BaseRecyclerAdapter.OnItemClick)
    }

    override fun getTitle(): Int {
        return R.string.frg_filters_categories
    }

    override fun createDataSource(
        initial: MutableList<CategoryModel>?,
        pageArg: PageArgs
    ): CategoryDataSource? {
        // Any PageArgs that is not a SearchablePageArgs yields null instead of a data source.
        return if (pageArg is SearchablePageArgs) {
            CategoryDataSource(mApi, initial, pageArg)
        } else null
    }

}
