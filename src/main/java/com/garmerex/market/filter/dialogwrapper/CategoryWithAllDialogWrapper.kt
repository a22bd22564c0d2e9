/*
 * Wires the category list into the paged-list dialog base like CategoryDialogWrapper, but pages
 * through a CategoryWithAllDataSource built over MyMarketRepository. The id and listener go
 * straight to the base constructor, and the repository is used only when a data source is created.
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
import com.garmerex.market.filter.datasource.CategoryWithAllDataSource
import com.garmerex.market.filter.loader.model.CategoryModel
import com.garmerex.market.pagination.SearchablePageArgs

class CategoryWithAllDialogWrapper(ctx: Context?, id: Int, listener: AbsPagedListDialogWrapper.OnItemSelected<CategoryModel>?, private val mApi: MyMarketRepository) :
    AbsPagedListDialogWrapper<CategoryModel, SearchablePageArgs, OptionViewHolder, CategoryAdapter,  CategoryWithAllDataSource>(
        ctx,
        id,
        listener
    ) {

    override fun createAdapter(): CategoryAdapter {
        // The cast only succeeds if the base class implements OnItemClick; otherwise it throws
        // ClassCastException.
        return CategoryAdapter(context, this as BaseRecyclerAdapter.OnItemClick)
    }

    override fun getTitle(): Int {
        // Uses the same title resource as CategoryDialogWrapper; only the data source type
        // differs.
        return R.string.frg_filters_categories
    }

    override fun createDataSource(
        initial: MutableList<CategoryModel>?,
        pageArg: PageArgs
    ): CategoryWithAllDataSource? {
        // A PageArgs of any other type gives null rather than a data source.
        return if (pageArg is SearchablePageArgs) {
            CategoryWithAllDataSource(mApi, initial, pageArg)
        } else null
    }

}
