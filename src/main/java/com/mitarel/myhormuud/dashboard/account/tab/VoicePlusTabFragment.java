/*
 * Shows two grids, each filled by its own update callback. onTabUpdate fills the main list, and
 * onTabUpdateAnfac fills a second list in the same layout. Each callback sets its grid to two
 * columns when there are several items and one otherwise, then replaces its adapter's list.
 * getCode and getCodeAnfac return the codes for the two data sets. The tab title comes from the
 * fragment arguments, as in the other argument-titled tabs.
 */
package com.mitarel.myhormuud.dashboard.account.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.BaseAccountTabFragment;
import com.mitarel.myhormuud.dashboard.account.adapter.InternetServiceDataAdapter;
import com.mitarel.myhormuud.dashboard.account.adapter.InternetServiceDataAdapterAnfac;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;

import java.util.Arrays;

public class VoicePlusTabFragment extends BaseAccountTabFragment {

    private InternetServiceDataAdapter mInternetAdapter;
    private InternetServiceDataAdapterAnfac mInternetAdapterAnfac;
    private RecyclerView mServiceList;
    private RecyclerView mServiceListAnfacPlusMinutes;

    /** The system recreates the tab with this one; its title stays in the arguments. */
    public VoicePlusTabFragment() {
    }

    /**
     * getTabTitle reads this value back with requireArguments, which throws if the fragment was
     * built with the empty constructor and no arguments were set later.
     */
    public VoicePlusTabFragment(String title) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        setArguments(arguments);
    }

    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        showContent();
    }

    @Override
    protected void onLoadError(Loader loader, Object data) {
        // On failure the base class handles the error first, and then the content replaces the
        // loading indicator.
        super.onLoadError(loader, data);
        showContent();
    }

    @Override
    public String getTabTitle() {
        return requireArguments().getString("title");
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taps and long presses do nothing in either list.
        mInternetAdapter = new InternetServiceDataAdapter(getContext(), new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder) {
            }

            @Override
            public boolean onLongClick(RecyclerView.ViewHolder holder) {
                return false;
            }
        });

        mInternetAdapterAnfac = new InternetServiceDataAdapterAnfac(getContext(), new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder) {

            }

            @Override
            public boolean onLongClick(RecyclerView.ViewHolder holder) {
                return false;
            }
        });

        // Both lists get their adapters here, but neither gets a layout manager. A RecyclerView
        // lays out nothing without one, so each list stays empty on screen until its update
        // callback runs.
        View view = inflater.inflate(R.layout.frg_internet_tab, null);
        mServiceList = (RecyclerView) view.findViewById(R.id.frg_account_tab_list);
        mServiceListAnfacPlusMinutes = (RecyclerView) view.findViewById(R.id.rvAnfacPlusMinutes);

        mServiceList.setAdapter(mInternetAdapter);
        mServiceListAnfacPlusMinutes.setAdapter(mInternetAdapterAnfac);

        return view;
    }


    @Override
    public void onTabUpdate(AccountDataSet dataSet) {
        // For the main list, three items give 2 columns, while one item or none gives 1.
        int internetSpan = dataSet.mItems.length > 1 ? 2 : 1;
        mServiceList.setLayoutManager(new GridLayoutManager(getContext(), internetSpan));
        // The list passed to the adapter is a fixed-size view of the array from Arrays.asList.
        mInternetAdapter.setCollection(Arrays.asList(dataSet.mItems));
        mInternetAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabUpdateAnfac(AccountDataSet dataSet) {
        // The second list uses the same column rule: more than one item gives 2 columns, otherwise
        // 1.
        int internetSpan = dataSet.mItems.length > 1 ? 2 : 1;
        mServiceListAnfacPlusMinutes.setLayoutManager(new GridLayoutManager(getContext(), internetSpan));
        mInternetAdapterAnfac.setCollection(Arrays.asList(dataSet.mItems));
        mInternetAdapterAnfac.notifyDataSetChanged();
    }

    @Override
    protected void onBuyClick() {
    }

    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {
        showLoader();
    }

    @Override
    protected void onLoaderReseted(Loader loader) {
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
    protected int getServiceTitle() {
        return R.string.frg_account_voice_plus_tab;
    }

    @Override
    public String getCode() {
        // Code for the main data set; getCodeAnfac below gives the code for the second list.
        return "VOICE_PLUS";
    }

    @Override
    public String getCodeAnfac() {
        return "4202";
    }
}
