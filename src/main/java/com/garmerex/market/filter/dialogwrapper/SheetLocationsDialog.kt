/*
 * Shows a bottom-sheet location picker backed by a PagedList over LocationWithAllDataSource,
 * without using the AbsPagedListDialogWrapper base. The views and adapter are set up once in init.
 * Callers run initData before show: initData builds the source and paged list, and show hands that
 * list to the adapter and applies mAllowCancel. A row click looks the model up in the list
 * snapshot, dismisses the sheet and reports the model to the listener.
 */
package com.garmerex.market.filter.dialogwrapper

import android.content.Context
import android.widget.ImageButton
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.shirkadaapp.core.PageArgs
import com.mitarel.shirkadaapp.core.dialog.AbsPagedListDialogWrapper
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor
import com.garmerex.market.R
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.filter.adapter.LocationAdapter2
import com.garmerex.market.filter.datasource.LocationWithAllDataSource
import com.garmerex.market.filter.loader.model.LocationModel
import com.garmerex.market.pagination.SearchablePageArgs
import java.util.concurrent.Executors

class SheetLocationsDialog(context: Context, private val mApi: MyMarketRepository,
                           private var mListener: AbsPagedListDialogWrapper.OnItemSelected<LocationModel>?)
    : BottomSheetDialog(context), BaseRecyclerAdapter.OnItemClick {

    /**
     * This is read only in show, so a change takes effect the next time the sheet is shown.
     */
    var mAllowCancel = true

    private var mPagedList: PagedList<LocationModel>? = null
    private var mSource: LocationWithAllDataSource? = null
    private var adapter: LocationAdapter2

    private companion object {
        private val sFetchExecutor = Executors.newSingleThreadExecutor()
    }

    init {
        val view = layoutInflater.inflate(R.layout.dialog_sheet_locations, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_list)
        val closeButton = view.findViewById<ImageButton>(R.id.ib_close)
        adapter = LocationAdapter2(context, this)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        closeButton.setOnClickListener { dismiss() }
        setContentView(view)
    }

    override fun show() {
        // If initData has not run, mPagedList is still null and null is what the adapter receives.
        adapter.submitList(mPagedList)
        // Forces every row to rebind, whatever submitList itself changed.
        adapter.notifyDataSetChanged()
        setCancelable(mAllowCancel)
        super.show()
    }

    fun initData(initial: MutableList<LocationModel>, pageArg: PageArgs) {
        // pageArg must be a SearchablePageArgs; otherwise createDataSource returns null and the
        // cast to DataSource below throws.
        mSource = createDataSource(initial, pageArg)
        // Pages hold 50 items, and with placeholders off the list contains only loaded items, so
        // its size grows as pages arrive.
        val config: PagedList.Config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(50).build()

        // Every call shares one single-thread fetch executor. Pages load off the main thread and
        // are delivered on it.
        mPagedList = PagedList.Builder(mSource as DataSource<Int, LocationModel>, config)
            .setNotifyExecutor(MainThreadExecutor())
            .setFetchExecutor(sFetchExecutor).build()
    }

    fun createDataSource(
        initial: MutableList<LocationModel>?,
        pageArg: PageArgs
    ): LocationWithAllDataSource? {
        return if (pageArg is SearchablePageArgs) {
            LocationWithAllDataSource(mApi, initial, pageArg)
        } else null
    }

    override fun onClick(viewHolder: RecyclerView.ViewHolder?) {
        // Models are read from the paged list's snapshot rather than from the adapter; nothing
        // happens when it is null or empty.
        val models = mPagedList?.snapshot()
        if (models != null && models.isNotEmpty() && viewHolder != null) {
            val model = models[viewHolder.adapterPosition]
            // The sheet is dismissed before the listener runs, and the listener always receives 0
            // as the id.
            dismiss()
            mListener?.onSelected(0, model)
        }
    }

    override fun onLongClick(viewHolder: RecyclerView.ViewHolder?): Boolean {
        // Long presses are never consumed.
        return false
    }

    fun setSelected(text: String) {
        adapter.setSelected(text)
    }

}
