/*
 * Base for fragments that show a paged list. A loader fetches the first page, and its result seeds
 * a subclass data source, from which a PagedList is built and submitted to the subclass adapter.
 * loadPage starts or restarts that loader; onLoadSuccess stores the model, switches between the
 * list and empty views, and builds the list. Invalidating the current data source runs mReloader,
 * which restarts the loader from page 0. Subclasses supply the adapter, data source, page
 * arguments and bundle contents.
 */
package com.garmerex.market.pagination

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.loader.content.Loader
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.shirkadaapp.core.PageArgs
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource
import com.garmerex.market.R
import com.garmerex.market.core.BaseMarketFragment
import com.garmerex.market.pagination.model.BasePaginationModel

import java.util.Collections
import java.util.concurrent.Executors

abstract class BaseMarketPaginationFragment<Model, PageModel : PageArgs> : BaseMarketFragment(), BaseRecyclerAdapter.OnItemClick {

    /**
     * This is the last model from the content loader. It is set only in onLoadSuccess and stays
     * null until then.
     */
    protected var mDataModel: BasePaginationModel<Model>? = null
        private set

    protected var mAdapter: PagedListAdapter<Model, out RecyclerView.ViewHolder>? = null

    protected var mRecyclerView: RecyclerView? = null

    /**
     * It is not cleared by the view methods here, so onCreateFragmentView resubmits it when the
     * view is built again.
     */
    private var mPagedList: PagedList<Model>? = null

    private var mSource: AbsPaginationDataSource<Model, PageModel>? = null

    /**
     * Each fetch for every list this fragment builds runs in order on this one background thread.
     */
    private val mFetchExecutor = Executors.newSingleThreadExecutor()

    protected var mRefreshLayout: SwipeRefreshLayout? = null

    protected var mEmptyContainer: View? = null

    private var mEmptyMessage: TextView? = null

    protected var mSilentLoading = true

    /**
     * Counts onFirstCreated calls for the content loader since the last load started. Any non-zero
     * count makes that load show the loader, and the count is then reset.
     */
    private var mNewInstance = 0

    private var swipeViewNotification: TextView? = null


    protected open fun getLayoutFragment(): Int {
        return R.layout.frg_base_market_pagination_dashboard
    }

    override fun onCreateFragmentView(inflater: LayoutInflater?, container: ViewGroup, savedInstanceState: Bundle?): View {
        val dashboardView = inflater!!.inflate(getLayoutFragment(), container, false)

        mRecyclerView = dashboardView.findViewById(R.id.frg_base_market_pagination_dashboard_list)
        mEmptyContainer = dashboardView.findViewById(R.id.frg_base_market_pagination_dashboard_empty_container)
        mEmptyMessage = if (mEmptyContainer != null)
            mEmptyContainer!!.findViewById(R.id.frg_base_market_pagination_dashboard_empty_message)
        else null
        mRefreshLayout = dashboardView.findViewById(R.id.strRefresh)
        // The add button is hidden if the layout has one.
        dashboardView.findViewById<View>(R.id.frg_base_pagination_dashboard_add)?.visibility = View.GONE

        swipeViewNotification = dashboardView.findViewById(R.id.swp_view)

        if (mRecyclerView != null) {
            mRecyclerView!!.setHasFixedSize(true)
        }

        if (mRecyclerView != null) {
            mRecyclerView!!.layoutManager = LinearLayoutManager(context)
        }

        // The subclass getter is read once for each view creation, and any list already built is
        // handed to the new adapter.
        mAdapter = adapter

        if (mAdapter != null)
            mAdapter!!.submitList(mPagedList)

        if (mRefreshLayout != null) {
            // Pull-to-refresh reloads from scratch through restartLoader.
            mRefreshLayout!!.setOnRefreshListener { loadPage(true) }
        }
        if (mRecyclerView != null) {
            mRecyclerView!!.adapter = mAdapter
        }
        return dashboardView
    }

    abstract fun prepareArguments(args: Bundle)

    /**
     * Builds a new source seeded with the loaded items, then a PagedList of pageSize pages without
     * placeholders. The reload callback is registered on the source and the list is submitted. The
     * cast is needed because the builder wants a typed key.
     */
    @Suppress("UNCHECKED_CAST")
    private fun initialList(initialCollection: List<Model>, pageArgs: PageModel) {

        mSource = getDataSource(initialCollection, pageArgs)

        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(pageSize)
                .build()
        if (mSource != null) {
            // Results are delivered on the main thread. Fetching runs on the fragment's single-thread
            // executor, shared by every list built.
            mPagedList = PagedList.Builder(mSource as DataSource<Any, Model>, config).setNotifyExecutor(MainThreadExecutor())
                    .setFetchExecutor(mFetchExecutor)
                    .build()
        }
        // Registering here lets an invalidation reload even before the next onResume.
        mSource?.addInvalidatedCallback(mReloader)
        if (mAdapter != null)
            mAdapter!!.submitList(mPagedList)
    }

    /**
     * Invalidation only restarts the loader; the list is rebuilt when its result reaches
     * onLoadSuccess.
     */
    private val mReloader = DataSource.InvalidatedCallback { this.loadPage(true) }

    override fun onResume() {
        super.onResume()
        mSource?.addInvalidatedCallback(mReloader)
    }

    override fun onPause() {
        super.onPause()
        // Removed while paused so that invalidating the source does not restart the loader;
        // onResume registers it again.
        mSource?.removeInvalidatedCallback(mReloader)
    }

    override fun onClick(viewHolder: RecyclerView.ViewHolder) {

    }

    override fun onLongClick(viewHolder: RecyclerView.ViewHolder): Boolean {
        return false
    }

    protected open fun showList() {
        if (mRecyclerView != null) {
            mRecyclerView!!.visibility = View.VISIBLE
        }
        if (mEmptyContainer != null) {
            mEmptyContainer!!.visibility = View.GONE
        }

        if (swipeViewNotification != null)
            swipeViewNotification!!.visibility = View.VISIBLE
    }

    override fun onFirstCreated(id: Int) {
        super.onFirstCreated(id)
        if (id == R.id.loader_load_content) {
            mNewInstance++
        }
    }

    protected open fun showEmpty() {
        // The message is set and the notification view hidden only when the text is non-empty;
        // otherwise the empty container still shows with its previous text.
        if (!TextUtils.isEmpty(emptyTextMessage)) {
            if (mEmptyMessage != null) {
                mEmptyMessage!!.text = emptyTextMessage
            }

            if (swipeViewNotification != null) {
                swipeViewNotification!!.visibility = View.GONE
            }
        }
        if (mRecyclerView != null) {
            mRecyclerView!!.visibility = View.GONE
        }
        if (mEmptyContainer != null) {
            mEmptyContainer!!.visibility = View.VISIBLE
        }
    }

    /**
     * With reload true, the loader is restarted and its earlier result dropped. With false,
     * startLoader may reuse an existing loader. The bundle carries BUNDLE_PAGE_SIZE, 80, before
     * prepareArguments adds or overrides entries.
     */
    fun loadPage(reload: Boolean) {
        val args = PageArgs()
        args.setToken(null)
        args.pageSize = pageSize
        if (mSource != null) {
            args.pageNumber = if (reload) 0 else mSource!!.lastPageNumber
        }



        val bundle = Bundle()

        bundle.putInt("BUNDLE_PAGE_SIZE", pageSize)
        prepareArguments(bundle)
        if (!reload) {
            startLoader(R.id.loader_load_content, bundle)
        } else {
            restartLoader(R.id.loader_load_content, bundle)
        }
    }

    override fun onLoaderDataLoading(id: Int, loader: Loader<*>) {
        if (id == R.id.loader_load_content) {
            // For a newly created loader the count is 1, so the loader shows; a later restart with
            // a count of 0 loads silently.
            mSilentLoading = mNewInstance == 0
            if (!mSilentLoading) {
                showLoader()
            }
            mNewInstance = 0
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onLoadSuccess(loader: Loader<*>, data: Any?) {
        if (loader.id == R.id.loader_load_content) {
            showContent()
            val model = getData(data) as BasePaginationModel<Model>
            model.moveToCollection()
            if (mRefreshLayout != null) {
                mRefreshLayout!!.isRefreshing = false
            }
            mDataModel = model

            // Search args are applied only for a non-empty result. An empty result still builds a
            // list and source so that a refresh or invalidation works.
            if (!model.collection.isEmpty()) {
                showList()
                val args = createArg()
                args.pageSize = pageSize
                prepareSearchArgs(args)
                initialList(model.collection, args)
            } else {
                val args = createArg()
                args.pageSize = pageSize
                initialList(model.collection, args)
                showEmpty()
            }
        }
    }

    override fun onLoadError(loader: Loader<*>?, data: Any?) {
        super.onLoadError(loader, data)
        // Only the content loader's failure stops the refresh spinner; the error itself is handled
        // by the superclass.
        if (loader?.id == R.id.loader_load_content) {
            if (mRefreshLayout != null) {
                mRefreshLayout!!.isRefreshing = false
            }
        }
    }

    protected open fun prepareSearchArgs(searchArg: PageModel) {
    }

    protected abstract fun getDataSource(initialList: List<Model>, initPageArg: PageModel): AbsPaginationDataSource<Model, PageModel>

    /**
     * Returns a snapshot of the loaded items, or an empty list before the first load.
     */
    protected fun getDataModel(): List<Model> = mPagedList?.snapshot() ?: Collections.emptyList()

    protected fun forceReloadPages() {
        // If mReloader is registered, this triggers loadPage(true).
        mPagedList?.dataSource?.invalidate()
    }

    /**
     * The same fixed value sizes the loader bundle and the PagedList pages.
     */
    protected val pageSize: Int
        get() = 80

    protected fun getPagedList(): PagedList<Model>? {
        return mPagedList
    }

    protected abstract val adapter: PagedListAdapter<Model, out RecyclerView.ViewHolder>?

    protected abstract fun createArg(): PageModel

    @Suppress("UNCHECKED_CAST")
    protected fun getDataSource(): DataSource<*, Model>? = mSource as DataSource<*, Model>?
}
