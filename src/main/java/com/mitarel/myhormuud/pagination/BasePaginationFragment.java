package com.mitarel.myhormuud.pagination;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.loader.content.Loader;
import androidx.paging.DataSource;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Base pagination fragment.
 * Generic that only works with 'AbsPaginationDataSource' classes with arguments that implement
 * PageArgs.
 *
 * @param <Model>    Datamodel for this fragment that is related to data that's being handled
 * @param <Args>     Pagination argument
 */
public abstract class BasePaginationFragment<Model, Args extends PageArgs> extends
        BaseDashboardFragment
        implements BaseRecyclerAdapter.OnItemClick {

    /**
     * Reloads the pages when the data source is invalidated.
     */
    private DataSource.InvalidatedCallback mReloader = () -> loadPage(true);

    /**
     * Single background thread shared by every paged list for fetching pages.
     */
    private static final Executor FETCH_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Stays null until the first successful load calls initialList. Before that, getDataModel and
     * forceReloadPages throw a NullPointerException, and the adapter gets a null list.
     */
    private PagedList<Model> mPagedList;
    private RecyclerView mRecyclerView;
    private View mEmptyContainer;

    private PagedListAdapter<Model, ? extends RecyclerView.ViewHolder> mAdapter;

    private AbsPaginationDataSource<Model, Args> mSource;

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        final View rootView = inflater.inflate(getLayoutFragment(), container, false);
        mRecyclerView = rootView.findViewById(R.id.frg_base_pagination_dashboard_list);

        mEmptyContainer = rootView.findViewById(R.id.frg_base_pagination_dashboard_empty_container);
        final TextView messageView = mEmptyContainer.findViewById(
                R.id.frg_base_pagination_dashboard_empty_message);
        if (!TextUtils.isEmpty(getEmptyTextMessage())) {
            messageView.setText(getEmptyTextMessage());
        }

        mAdapter = getAdapter();
        // On a recreated view this hands the existing list to the new adapter. On the first
        // creation it submits null until initialList submits a real list.
        mAdapter.submitList(mPagedList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        return rootView;
    }

    /**
     * Initial list for this fragment. For paging that implements the {@link AbsPaginationDataSource}
     *
     * @param collection Starting list that will be paginated
     * @param args       Starting pagination argument
     */
    private void initialList(List<Model> collection, Args args) {
        // Each successful load replaces the data source and paged list. The old source keeps any
        // callback still registered on it.
        mSource = getDataSource(collection, args);

        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(getPageSize())
                .build();

        // Pages are fetched on a shared single background thread, and updates reach the
        // adapter on the main thread.
        mPagedList = new PagedList.Builder<>(mSource, config)
                .setNotifyExecutor(new MainThreadExecutor())
                .setFetchExecutor(FETCH_EXECUTOR)
                .build();
        // Registers the reloader so that invalidating this source runs the content loader again.
        mSource.addInvalidatedCallback(mReloader);

        mAdapter.submitList(mPagedList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load uses startLoader. Reloads triggered by invalidation go through
        // restartLoader instead.
        loadPage(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-adds the reloader removed in onPause, so invalidations reload pages only while the
        // fragment is resumed.
        if (mSource != null) {
            mSource.addInvalidatedCallback(mReloader);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSource != null) {
            mSource.removeInvalidatedCallback(mReloader);
        }
    }

    protected void showList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyContainer.setVisibility(View.GONE);
    }

    protected void showEmpty() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyContainer.setVisibility(View.VISIBLE);
    }

    private void loadPage(boolean forceLoad) {
        Bundle bundle = new Bundle();
        Args pageArgs = getPageArgs();
        pageArgs.setToken(null); // get initial page.
        pageArgs.setPageSize(getPageSize());
        // Once a source exists, the reload is requested at the source's last page number rather
        // than the default page.
        if (mSource != null) {
            pageArgs.setPageNumber(mSource.getLastPageNumber());
        }

        // "isInit" and "pageArg" mark this as an initial-page request for the loader.
        bundle.putBoolean("isInit", true);
        bundle.putParcelable("pageArg", pageArgs);

        if (!forceLoad) {
            startLoader(R.id.loader_load_content, bundle);
        } else {
            restartLoader(R.id.loader_load_content, bundle);
        }

    }

    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {
        switch (id) {
            case R.id.loader_load_content:
                showLoader();
                break;
        }
    }

    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        switch (loader.getId()) {
            case R.id.loader_load_content:

                final BasePaginationModel<Model> model = getData(data);
                // Must run before getCollection, which is empty until the parsed arrays are moved
                // into it.
                model.moveToCollection();

                // Both branches build the data source with the returned token, so an empty first
                // page still gets a list and a reloader. Only the visible view differs.
                if (!model.getCollection().isEmpty()) {
                    showList();
                    final Args args = getPageArgs();
                    args.setPageSize(getPageSize());
                    args.setToken(model.getPageToken());
                    initialList(model.getCollection(), args);
                } else {
                    final Args args = getPageArgs();
                    args.setPageSize(getPageSize());
                    args.setToken(model.getPageToken());
                    initialList(model.getCollection(), args);
                    showEmpty();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(RecyclerView.ViewHolder holder) {
    }

    @Override
    public boolean onLongClick(RecyclerView.ViewHolder holder) {
        return false;
    }

    /**
     * Returns the items loaded so far as a snapshot. Pages loaded later do not appear in it.
     */
    protected final List<Model> getDataModel() {
        return mPagedList.snapshot();
    }

    /**
     * This reloads the pages only while the fragment is resumed, because the reloader is removed
     * in onPause.
     */
    protected final void forceReloadPages() {
        mPagedList.getDataSource().invalidate();
    }

    protected int getLayoutFragment() {
        return R.layout.frg_base_pagination_dashboard;
    }

    /**
     * Paginated list that is handled in this fragment.
     *
     * @return the paginated list
     */
    protected final PagedList<Model> getPagedList() {
        return mPagedList;
    }

    protected final DataSource<?, Model> getDataSource() {
        return mSource;
    }

    @Override
    protected void onLoadError(Loader loader, Object data) {
    }

    /**
     * Get the list adapter that will be used to the DataSource.
     *
     * @return list adapter
     */
    protected abstract PagedListAdapter<Model, ? extends RecyclerView.ViewHolder> getAdapter();

    /**
     * Creates the data source for the initially loaded data.
     *
     * @param list Data model collection
     * @param args Pagination argument
     * @return The datasource
     */
    protected abstract AbsPaginationDataSource<Model, Args> getDataSource(List<Model> list, Args args);

    /**
     * Used both as the paged list's page size and as the page size sent in the page arguments.
     */
    protected int getPageSize() {
        return 50;
    }

    /**
     * Pagination argument to handle.
     *
     * @return Pagination argument
     */
    protected abstract Args getPageArgs();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
}
