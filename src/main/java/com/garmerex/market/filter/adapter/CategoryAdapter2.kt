/*
 * Shows categories as icon-and-title rows from a PagedList that the adapter builds from an initial
 * list, a page argument and the market repository. initData may prepend a synthetic entry with id
 * -1, then picks a data source and submits the list. Binding highlights the row whose id equals
 * the selected id and loads other icons through Picasso. Page fetches run on the adapter's own
 * single-thread executor, and list updates are posted to the main thread.
 */
package com.garmerex.market.filter.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil

import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.shirkadaapp.core.PageArgs
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor
import com.garmerex.market.R
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.filter.datasource.CategoryDataSource
import com.garmerex.market.filter.datasource.CategoryWithAllDataSource
import com.garmerex.market.filter.loader.model.CategoryModel
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.datasource.BasePaginationDataSource
import com.squareup.picasso.Picasso

import java.util.concurrent.Executors

class CategoryAdapter2(
    context: Context?,
    private val picasso: Picasso,
    listener: BaseRecyclerAdapter.OnItemClick?,
    private val withAll: Boolean = true,
) :
    BasePagedListAdapter<CategoryModel, CategoryAdapter2.Holder>(context,
        listener,
        object : DiffUtil.ItemCallback<CategoryModel>() {
            /**
             * Both checks use CategoryModel equality, so an item whose contents change counts as a
             * different item rather than an updated one.
             */
            override fun areItemsTheSame(p0: CategoryModel, p1: CategoryModel): Boolean {
                return p0 == p1
            }

            override fun areContentsTheSame(p0: CategoryModel, p1: CategoryModel): Boolean {
                return p0 == p1
            }
        }
    ) {
    private var mPagedList: PagedList<CategoryModel>? = null
    // Runs every page fetch for the list built in initData.
    private val fetchExecutor = Executors.newSingleThreadExecutor()
    // Starts at -1, which is the id of the synthetic entry, so that entry is highlighted until
    // setSelected is called.
    private var mSelected: Int = -1

    private val textColor = Color.BLACK
    private val textColorSelected = ContextCompat.getColor(context!!, R.color.main_accent)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(
            R.layout.item_category,
            parent,
            false
        ), listener)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        getItem(position)?.let { item ->
            holder.tvTitle.text = item.name
            if (mSelected == item.id) {
                holder.ivIcon.setColorFilter(textColorSelected, PorterDuff.Mode.SRC_IN)
                holder.ivIcon.setBackgroundResource(R.drawable.sh_circle_semi_green)
                holder.tvTitle.setTextColor(textColorSelected)
            } else {
                holder.ivIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
                holder.ivIcon.setBackgroundColor(Color.TRANSPARENT)
                holder.tvTitle.setTextColor(textColor)
            }

            // The synthetic entry always uses the local drawable; other rows show that drawable
            // while loading and on error.
            if (item.id == -1) {
                holder.ivIcon.setImageResource(R.drawable.ic_cat_all)
            } else {
                picasso.load(getPreviewImage(item.iconId)).placeholder(R.drawable.ic_cat_all)
                    .error(R.drawable.ic_cat_all).into(holder.ivIcon)
            }
        }

    }

    // Builds the icon address by appending the numeric icon id to a fixed base string.
    private fun getPreviewImage(id: Int): String {
        return "https://selfcare.example/portal/customer/market/category/icon/load/" + id
    }


    // Rebinds all rows so that both the old highlight and the new one update.
    fun setSelected(id: Int) {
        mSelected = id
        notifyDataSetChanged()
    }

    // Changes the passed list in place. The entry is added only when the list is non-empty and its
    // first item's id is not already -1, so repeated calls add no duplicates. This withAll
    // argument decides only the prepend; createDataSource reads the constructor's withAll.
    fun initData(initial: MutableList<CategoryModel>, pageArg: PageArgs, api: MyMarketRepository, withAll: Boolean = true) {
        // Prepend a synthetic "all categories" entry with id -1
        if (withAll) {
            if (initial.size > 0 && initial.get(0).id != -1) {
                val model = CategoryModel()
                model.id = -1
                model.name = mContext.getString(R.string.frg_advert_list_all_categories)
                initial.add(0, model)
            }
        }


        val dataSource = createDataSource(initial, pageArg, api)

        // Uses pages of 50 with placeholders off, so the item count grows only as real items
        // arrive.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(50)
            .build()
        mPagedList =
            PagedList.Builder(dataSource as DataSource<Int, CategoryModel>, config)
                .setNotifyExecutor(MainThreadExecutor())
                .setFetchExecutor(fetchExecutor)
                .build()
        submitList(mPagedList)
    }

    private fun createDataSource(
        initial: List<CategoryModel>,
        pageArg: PageArgs,
        mApi: MyMarketRepository,
    ): BasePaginationDataSource<CategoryModel, SearchablePageArgs>? {
        // Only SearchablePageArgs yields a data source; any other PageArgs gives null.
        if (pageArg is SearchablePageArgs) {
            return if (withAll) {
                CategoryWithAllDataSource(mApi, initial, pageArg)
            } else {
                CategoryDataSource(mApi, initial, pageArg)
            }
        }

        return null
    }

    fun getItemByIndex(index: Int): CategoryModel {
        // Reads from a snapshot of the current list; initData must have run first, or the !!
        // throws.
        return mPagedList?.snapshot()?.get(index)!!
    }

    inner class Holder(view: View, listener: BaseRecyclerAdapter.OnItemClick) :
        BaseRecyclerAdapter.BaseViewHolder(view, listener) {
        val ivIcon: ImageView = view.findViewById(R.id.iv_icon)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
    }
}
