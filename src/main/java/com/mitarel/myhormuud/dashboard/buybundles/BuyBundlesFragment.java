/*
 * Shows the bundles of one package type as a paged list and starts payment when the user taps an
 * available one. onActivityCreated wires the dispatcher and adapter and starts the bundle-data
 * loader, whose result seeds a PagedList that fetches on mFetchExecutor. Three loader ids are
 * handled here (bundle data, profile save and recharge buy); every other id is created by
 * PaymentDispatcher, which also receives each load callback. The package type and promotion flag
 * come from the arguments set by createServiceTab.
 */
package com.mitarel.myhormuud.dashboard.buybundles;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.NetworkUtils;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.buybundles.adapter.BuyBundleServerAdapter;
import com.mitarel.myhormuud.dashboard.buybundles.adapter.dataSource.BuyBundleServerDataSource;
import com.mitarel.myhormuud.dashboard.buybundles.loader.BuyBundlesDataLoader;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleModel;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleServerItem;
import com.mitarel.myhormuud.dashboard.buybundles.model.ProductPackage;
import com.mitarel.myhormuud.dashboard.profile.edit.loader.ProfileSaveLoader;
import com.mitarel.myhormuud.dashboard.recharge.loader.RechargeServiceLoader;
import com.mitarel.myhormuud.payments.PaymentDispatcher;
import com.mitarel.myhormuud.payments.model.PaymentStatusModel;
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BuyBundlesFragment extends BaseDashboardFragment implements BaseRecyclerAdapter.OnItemClick {
    private BuyBundleServerAdapter mAdapter;
    private PaymentDispatcher mPayDispatcher;
    private RecyclerView mList;
    /**
     * Restored from saved state under "number" and copied into the cached profile's EVC number
     * when the profile save loader succeeds.
     */
    private String mLastNumber;
    private AlertDialog mProcessingDialog;
    private boolean mIsSuccess = false;
    /**
     * Result of the bundle-data loader: null until it succeeds, and cleared again on that loader's
     * error or on a server issue. isSuccess reports this.
     */
    private BuyBundleModel mDataModel;
    /**
     * Runs PagedList page fetches; created in onCreate and shut down in onDestroy.
     */
    private ExecutorService mFetchExecutor;

    @Override
    protected String getEmptyTextMessage() {
        return getString(R.string.no_bundles_available);
    }


    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        // Every loader result, payment loaders included, is forwarded to the dispatcher after the
        // screen switches to content.
        showContent();
        mIsSuccess = true;
        mPayDispatcher.onLoadSuccess(loader, data);
        switch (loader.getId()) {
            case R.id.loader_buy_bundles_data:
                mDataModel = (BuyBundleModel) getData(data);
                // An empty first collection shows the empty message instead of building the list,
                // so the paging source never starts with zero items.
                if (!mDataModel.getServerData().getCollection().isEmpty())
                    prepareScreen();
                else
                    showEmptyMessage();
                break;
            case R.id.frg_profile_dashboard_data_save_loader:
                // The profile save updates the cached profile only if the bundle data has already
                // loaded.
                if (mDataModel != null)
                    mDataModel.getProfile().setEvcNumber(mLastNumber);
                Snackbar.make(getView(), R.string.profile_message_update_success, Snackbar.LENGTH_LONG).show();
                break;
            case R.id.loader_recharge_buy:
                mProcessingDialog.dismiss();
                PaymentStatusModel model = (PaymentStatusModel) getData(data);
                decodePaymentStatus(model);
                resetLoader(loader.getId());
                break;
        }
    }

    private void decodePaymentStatus(PaymentStatusModel model) {
        // Matching ignores case, so "Completed" and "COMPLETED" both show the completed message.
        // Any other status shows the server's payment info text instead.
        switch (model.mPaymentStatus.toLowerCase()) {
            case "completed":
                showToast(getString(R.string.payment_status_completed));
                break;
            case "rejected":
                showToast(getString(R.string.payment_status_rejected));
                break;
            case "processing":
                showToast(getString(R.string.payment_status_processing));
                break;
            default:
                showToast(model.mPaymentInfo);
                break;
        }


    }


    /**
     * Builds the paging pipeline from the bundle data already loaded. The data source gets the
     * loaded collection plus a request holding the server's page token, page size 25, the current
     * network type and the package type (default "MIFI"). Placeholders are off and the config uses
     * the same size 25. List change notifications run on the main thread and fetches run on
     * mFetchExecutor.
     */
    private void prepareScreen() {
        ProductPackage request = new ProductPackage();
        request.setPageSize(25);
        request.setToken(mDataModel.getServerData().getPageToken());
        request.mNetwork = NetworkUtils.INSTANCE.getNetworkType(requireContext());
        request.mProductPackage = getArguments().getString("BUNDLE_PACKAGES", "MIFI");

        BuyBundleServerDataSource dataSource = new BuyBundleServerDataSource(
                mDataModel.getServerData().getCollection(), request, mApi);
        PagedList.Config myPagingConfig = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false).setPageSize(25).build();

        PagedList list = (new PagedList.Builder<>(dataSource, myPagingConfig)).setNotifyExecutor(new MainThreadExecutor())
                .setFetchExecutor(mFetchExecutor).build();
        mAdapter.submitList(list);
    }

    @Override
    protected void onLoadError(Loader loader, Object data) {
        super.onLoadError(loader, data);
        // Only the bundle list's own error leaves the screen without its data.
        if (loader.getId() == R.id.loader_buy_bundles_data)
            mDataModel = null;
        // The dispatcher sees every error, as it sees every success.
        mPayDispatcher.onContentLoadError(loader,data);
        mIsSuccess = false;
        showContent();
        // For the recharge loader the processing dialog is closed. The network error toast appears
        // only when a raw response exists and its network code is Integer.MIN_VALUE.
        if (loader.getId() == R.id.loader_recharge_buy) {
            if(mProcessingDialog!=null)
                mProcessingDialog.dismiss();
            if(hasResult() && getRawResponse().getNetworkCode()== Integer.MIN_VALUE)
                showToast(getString(R.string.network_error_message));
        }
    }

    @Override
    protected void onServerIssue(Loader loader) {
        super.onServerIssue(loader);
        // A server issue drops the loaded data for any loader id, unlike onLoadError.
        mDataModel = null;
        mIsSuccess = false;
    }

    @Override
    protected void onLoaderReseted(Loader loader) {

    }

    @Override
    protected Loader createLoader(int id, Bundle args) {
        Loader loader;
        switch (id) {
            case R.id.loader_buy_bundles_data:
                loader = new BuyBundlesDataLoader(getContext(), args, mDb, mApi);
                break;
            case R.id.frg_profile_dashboard_data_save_loader:
                loader = new ProfileSaveLoader(getContext(), args, mDb, mApi);
                break;
            case R.id.loader_recharge_buy:
                loader = new RechargeServiceLoader(getContext(), args, mDb, mApi);
                break;
            default:
                // Ids not handled here belong to the payment workflow.
                loader = mPayDispatcher.onCreateLoader(id, args);
        }
        return loader;
    }

    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {
        mPayDispatcher.onLoaderDataLoading(id, loader);
        switch (id) {
            case R.id.loader_buy_bundles_data:
                showLoader();
                break;
            case R.id.loader_recharge_buy:
                // A new processing dialog is built for each recharge request; onLoadSuccess,
                // onLoadError and onSaveInstanceState dismiss it.
                mProcessingDialog = new MaterialAlertDialogBuilder(getContext())
                        .setTitle(R.string.processing)
                        .setMessage(R.string.please_wait)
                        .create();
                mProcessingDialog.show();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mShowBackArrow = true;
        // The tab pager hands the same instance back after destroying it, so each create gets its own.
        mFetchExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_buy_bundles_title;
    }

    /**
     * Reports whether bundle data is present, not the outcome of the last load held in mIsSuccess.
     */
    public boolean isSuccess() {
        return mDataModel != null;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.frg_flexiplan, container, false);
        mList = view.findViewById(R.id.frg_flexiplan_list);
        return view;
    }

    private void runPayProcess(BuyBundleServerItem item) {
        Bundle options = new Bundle();
        Bundle arg = getArguments();
        // The package type is passed as the payment strategy; no strategy is set when the fragment
        // has no arguments.
        if(arg!=null)
            options.putString("BUNDLE_STRATEGY",arg.getString("BUNDLE_PACKAGES",""));
        mPayDispatcher.startPayWorkflow(mDataModel.getProfile(), item, options);
        // The activity result is set to OK as soon as the workflow starts, before any payment
        // status arrives.
        getActivity().setResult(Activity.RESULT_OK);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The dispatcher is created before super.onActivityCreated and before any loader starts,
        // since createLoader, onLoaderDataLoading and both load callbacks forward to it.
        mPayDispatcher = new PaymentDispatcher(this, LoaderManager.getInstance(this), this, mDb, mApi);
        mPayDispatcher.setPrefillData(true);
        super.onActivityCreated(savedInstanceState);
        mToolbar.setVisibility(View.GONE);
        mPayDispatcher.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null)
            mLastNumber = savedInstanceState.getString("number");
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BuyBundleServerAdapter(getContext(), this);
        mList.setAdapter(mAdapter);
        Bundle b = new Bundle();
        // Only the package type and promotion flag reach the bundle-data loader, with "MIFI" and
        // false as defaults.
        b.putString("BUNDLE_PACKAGES", getArguments().getString("BUNDLE_PACKAGES", "MIFI"));
        b.putBoolean("BUNDLE_PROMOTION", getArguments().getBoolean("BUNDLE_PROMOTION", false));
        startLoader(R.id.loader_buy_bundles_data, b);

    }

    @Override
    public void onPause() {
        super.onPause();
        mPayDispatcher.onPause();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_flexiplan_clear) {
            clearSelection();
        }
        // Returning false leaves the menu click unconsumed, even after clearing.
        return false;
    }

    private void updatePrice() {
    }

    public void clearSelection() {
        updatePrice();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPayDispatcher.onSaveInstanceState(outState);
        // Read back in onActivityCreated. The processing dialog is dismissed here, and the next
        // recharge load builds a new one.
        outState.putString("number", mLastNumber);
        if (mProcessingDialog != null)
            mProcessingDialog.dismiss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mPayDispatcher.onDestroy();
        // Stops the fetch executor this instance created in onCreate.
        mFetchExecutor.shutdown();
    }


    /**
     * Factory for one tab. The arguments set here are read in onActivityCreated, prepareScreen and
     * runPayProcess.
     */
    public static Fragment createServiceTab(String type,boolean show) {
        Fragment f = new BuyBundlesFragment();
        Bundle b = new Bundle();
        b.putString("BUNDLE_PACKAGES", type);
        b.putBoolean("BUNDLE_PROMOTION",show);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onClick(RecyclerView.ViewHolder holder) {
        // The adapter has no list before the first submitList, so taps before then are ignored;
        // null items are skipped too.
        if (mAdapter.getCurrentList() != null) {
            BuyBundleServerItem item = (BuyBundleServerItem) mAdapter.getCurrentList().get(holder.getAdapterPosition());
            if (item != null)
                if (item.mAvailable)
                    runPayProcess(item);
                else {
                    // An unavailable bundle only shows a notice, whose OK button just closes it.
                    AlertDialog ad = new MaterialAlertDialogBuilder(requireContext())
                            .setMessage(R.string.frg_buy_bundles_package_unavailable)
                            .setPositiveButton(R.string.ok, (dialog, which) -> {
                            })
                            .create();
                    ad.show();
                }
        }
    }


    @Override
    public boolean onLongClick(RecyclerView.ViewHolder holder) {
        // Long presses are not consumed.
        return false;
    }
}
