/*
 * Shows the balance of one number picked from the numbers mapped to a service whose id each
 * subclass supplies. It first loads the mapped-number list for that service id, then loads the
 * balance of the chosen number and shows its internet items in a grid. setMenuVisibility starts
 * the list load at once when the tab becomes visible and is already shown; otherwise it sets
 * mForceOnAttach, and the first of onAttachFragment, onAttach or onViewStateRestored to see the
 * flag starts the load. The list response also supplies mTargetService, which every later balance
 * request carries, so the list load must finish before a balance load. Picking a number in the
 * dialog restarts only the balance load.
 */
package com.mitarel.myhormuud.dashboard.account.tab;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.AccountBalanceFragment;
import com.mitarel.myhormuud.dashboard.account.BaseAccountTabFragment;
import com.mitarel.myhormuud.dashboard.account.adapter.VoiceServiceDataAdapter;
import com.mitarel.myhormuud.dashboard.account.loader.MappedNumbersWithServiceTargetLoader;
import com.mitarel.myhormuud.dashboard.account.loader.MifiAccountBalanceLoader;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountData;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;
import com.mitarel.myhormuud.dashboard.account.tab.dialog.MappingNumberDialogWrapper;
import com.mitarel.myhormuud.dashboard.profile.edit.adapter.SpinnerAdapter2;
import com.mitarel.myhormuud.dashboard.profile.edit.model.SpinnerModel;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class MappingInternetTabFragment extends BaseAccountTabFragment {
    /**
     * Key under which onSaveInstanceState stores the chosen number and onActivityCreated reads it
     * back.
     */
    private String BUNDLE_SELECTED_NUMBER = "BUNDLE_SELECTED_NUMBER";
    private VoiceServiceDataAdapter mVoiceAdapter;

    private RecyclerView mServiceList;
    private TextView mCurrentNumber;

    private SpinnerAdapter2 mSpinnerDataAdapter;

    /**
     * Number whose balance is shown: null until a list response or a state restore sets it, and
     * afterwards kept across list reloads so a new list does not override the user's choice.
     */
    private String mSelectedNumber;
    /**
     * Target service from the last mapped-number response, sent with every balance request; it
     * stays null until the first list response arrives.
     */
    private String mTargetService;

    /**
     * Pending-load flag for a tab made visible before it was shown. Whichever callback acts on it
     * clears it first, so one visibility change starts at most one list load.
     */
    private boolean mForceOnAttach;
    private MappingNumberDialogWrapper mMappingNumbersDialog;
    private TextView mEmptyMessage;
    private View mContainer;
    private View emptyContainer;


    @Override
    protected Loader createLoader(int id, Bundle args) {
        switch (id) {
            case R.id.loader_mifi_balance:
                return new MifiAccountBalanceLoader(getContext(), args, mDb, mApi);
            case R.id.loader_mapped_numbers:
                return new MappedNumbersWithServiceTargetLoader(getContext(), args, mDb, mApi);
            default:
                return super.createLoader(id, args);
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            // load now if already shown, otherwise defer to the next attach or state restore
            if (isVisible()) {
                mForceOnAttach = false;
                forceLoadData();
            } else {
                mForceOnAttach = true;
            }
        } else {
            // Hiding the tab drops any load that is still waiting for an attach or restore
            // callback.
            mForceOnAttach = false;
        }
    }

    private void forceLoadData() {
        // Asks only for the mapped-number list; the balance request follows in onLoadSuccess once
        // a number is known.
        Bundle bundle = new Bundle();
        bundle.putString(MappedNumbersWithServiceTargetLoader.BUNDLE_SERVICE_ID, getServiceId());
        startLoader(R.id.loader_mapped_numbers, bundle);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);

        if (mForceOnAttach) {
            mForceOnAttach = false;
            forceLoadData();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Fragment.isInLayout is true only for a fragment inflated from a layout tag, so for other
        // fragments the flag stays set and onAttachFragment or onViewStateRestored picks it up.
        if (mForceOnAttach && isInLayout()) {
            mForceOnAttach = false;
            forceLoadData();
        }
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (mForceOnAttach) {
            mForceOnAttach = false;

            forceLoadData();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        // Content is shown for either loader, replacing the indicator that onLoaderDataLoading put
        // up.
        showContent();

        switch (loader.getId()) {
            case R.id.loader_mifi_balance:
                AccountData accountData = (AccountData) getData(data);
                // The grid shows only the mInternet data set of the balance.
                refreshData(accountData.mInternet);
                break;
            case R.id.loader_mapped_numbers:
                MappedNumbersWithServiceTargetLoader.ResponseModel responseModel = (MappedNumbersWithServiceTargetLoader.ResponseModel) getData(data);
                mTargetService = responseModel.mTargetService;

                mSpinnerDataAdapter.clear();

                if (responseModel.numbers != null && responseModel.numbers.length > 0) {
                    // A choice made earlier or restored from saved state wins. For example, the
                    // list [A, B] with nothing chosen selects A, while a restored B stays
                    // selected.
                    if (TextUtils.isEmpty(mSelectedNumber)) {
                        mSelectedNumber = responseModel.numbers[0];
                    }
                    mContainer.setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.GONE);

                    ArrayList<SpinnerModel> spinnerModel = new ArrayList<>();

                    // The dialog highlight and the header text are set before the entries are
                    // rebuilt. Each number is used as both the tag and the title of its entry,
                    // which is why the dialog callback can treat the tag as the number.
                    mMappingNumbersDialog.getListAdapter().setSelected(mSelectedNumber);
                    mCurrentNumber.setText(mSelectedNumber);

                    for (String number : responseModel.numbers) {
                        spinnerModel.add(new SpinnerModel(number, number));
                    }

                    mMappingNumbersDialog.initData(spinnerModel);
                    // Runs after mTargetService has been set above, so the balance request carries
                    // the service from this same response.
                    loadAccountData(mSelectedNumber);
                } else {
                    // A null array counts as missing data and an empty array as having no mapped
                    // numbers. Both hide the content and show the shared empty container, each
                    // with its own subclass text.
                    if (responseModel.numbers == null) {
                        handleMissingData();
                    } else {
                        handleEmptyList();
                    }
                }
                break;
        }
    }

    private void handleEmptyList() {
        mContainer.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        mEmptyMessage.setText(getEmptyListTextMessage());
    }

    private void handleMissingData() {
        mContainer.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        mEmptyMessage.setText(getMissingDataTextMessage());
    }

    @Override
    protected void onLoadError(Loader loader, Object data) {
        super.onLoadError(loader, data);
        // A failure of either loader empties the grid, so a balance from an earlier load is not
        // left on screen.
        mVoiceAdapter.clear();
        mVoiceAdapter.notifyDataSetChanged();
        showContent();
    }

    /**
     * Subclasses supply the service id sent to the mapped-number loader and the texts for the
     * missing-data and empty-list states.
     */
    protected abstract String getServiceId();
    protected abstract String getMissingDataTextMessage();
    protected abstract String getEmptyListTextMessage();

    @Override
    protected void onBuyClick() {
        AccountBalanceFragment parrentToolbarFragment = (AccountBalanceFragment) getParrentToolbarFragment();
    }

    @Override
    public String getTabTitle() {
        return requireContext().getString(R.string.frg_account_adsl_plus_tab);
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taps and long presses on balance items do nothing.
        mVoiceAdapter = new VoiceServiceDataAdapter(getContext(), new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder) {
            }

            @Override
            public boolean onLongClick(RecyclerView.ViewHolder holder) {
                return false;
            }
        });
        // Called when a number is picked in the dialog. The entry's tag is the number; it becomes
        // the selection and is highlighted, the header shows the entry's title, and a new balance
        // load for it starts.
        mMappingNumbersDialog = new MappingNumberDialogWrapper(getContext(), 1, (position, data) -> {
            mSelectedNumber = data.getTag();
            mMappingNumbersDialog.getListAdapter().setSelected(mSelectedNumber);
            mCurrentNumber.setText(data.getTitle());
            loadAccountData(mSelectedNumber);
        });

        mSpinnerDataAdapter = new SpinnerAdapter2(getContext());

        // This layout holds the content container and the empty container that the load results
        // switch between.
        View view = inflater.inflate(R.layout.frg_mapping_internet_tab, null);
        mServiceList = (RecyclerView) view.findViewById(R.id.frg_account_tab_list);
        mCurrentNumber = (TextView) view.findViewById(R.id.frg_account_tab_number_list);
        mContainer = view.findViewById(R.id.nscvContainer);
        emptyContainer = view.findViewById(R.id.flEmpty);
        mEmptyMessage = view.findViewById(R.id.frg_base_account_empty_message);
        // The fragment handles clicks on the number header itself; onClick opens the picker dialog
        // from it.
        mCurrentNumber.setOnClickListener(this);

        // The grid starts with two columns, and refreshData replaces this layout manager on every
        // balance result.
        mServiceList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mServiceList.setAdapter(mVoiceAdapter);

        return view;
    }

    private void loadAccountData(String number) {
        Bundle bundle = new Bundle();
        // Each call sends the given number together with whatever mTargetService holds at that
        // moment.
        bundle.putString(MifiAccountBalanceLoader.BUNDLE_MIFI_NUMBER, number);
        bundle.putString(MifiAccountBalanceLoader.BUNDLE_TARGET_SERVICE, mTargetService);
        restartLoader(R.id.loader_mifi_balance, bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // The number is restored before any list response arrives, so the list handler keeps
            // it instead of choosing the first entry.
            mSelectedNumber = savedInstanceState.getString(BUNDLE_SELECTED_NUMBER);
        }
    }

    private void refreshData(AccountDataSet dataSet) {
        // The column count depends on the item count: three items give 2 columns, while one item
        // or none gives 1.
        int adslSpan = dataSet.mItems.length > 1 ? 2 : 1;
        mServiceList.setLayoutManager(new GridLayoutManager(getContext(), adslSpan));
        // The array is copied into a fresh, mutable ArrayList before it is handed to the adapter.
        ArrayList adslListData = new ArrayList<>(Arrays.asList(dataSet.mItems));
        mVoiceAdapter.setCollection(adslListData);
        mVoiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the number header opens the dialog; the base class has already handled the click.
        if (view.getId() == R.id.frg_account_tab_number_list) {
            openMappingNumbersDial();
        }
    }

    private void openMappingNumbersDial() {
        mMappingNumbersDialog.show();
    }

    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {
        // Both the list load and the balance load show the same loading indicator.
        showLoader();
    }

    @Override
    protected void onLoaderReseted(Loader loader) {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_SELECTED_NUMBER, mSelectedNumber);
    }

    @Override
    public void onTabUpdate(AccountDataSet dataSet) {

    }

    @Override
    protected int getButtonIcon() {
        return R.drawable.ic_internet_white;
    }

    @Override
    protected int getBuyButtonText() {
        return R.string.frg_account_balance_tab_internet_buy;
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_account_internet_tab;
    }

    @Override
    public String getCode() {
        return "4201";
    }

    @Override
    protected int getServiceTitle() {
        return R.string.frg_account_balance_tab_internet;
    }
}
