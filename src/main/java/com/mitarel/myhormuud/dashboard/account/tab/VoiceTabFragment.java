/*
 * Shows the items of an account data set handed in through onTabUpdate as a grid, with two columns
 * when there are several items and one otherwise. The fragment starts no loaders of its own: its
 * load callbacks only switch between the loading indicator and the content. The tab title is kept
 * in the fragment arguments and read back from them. getCode returns this tab's code, getCodeAnfac
 * returns null, and onTabUpdateAnfac ignores its input.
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
import com.mitarel.myhormuud.dashboard.account.adapter.VoiceServiceDataAdapter;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;

import java.util.Arrays;

public class VoiceTabFragment extends BaseAccountTabFragment {

    private VoiceServiceDataAdapter mVoiceAdapter;
    private RecyclerView mServiceList;
    
    /** The system recreates the tab with this one; its title stays in the arguments. */
    public VoiceTabFragment() {
    }

    /**
     * The title goes into the arguments so that getTabTitle can read it with requireArguments.
     * That call throws if the fragment was created without arguments.
     */
    public VoiceTabFragment(String title) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        setArguments(arguments);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taps and long presses on the items do nothing.
        mVoiceAdapter = new VoiceServiceDataAdapter(getContext(), new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder) {
            }

            @Override
            public boolean onLongClick(RecyclerView.ViewHolder holder) {
                return false;
            }
        });

        View view = inflater.inflate(R.layout.frg_account_tab, null);
        mServiceList = (RecyclerView) view.findViewById(R.id.frg_account_tab_list);
        // Two columns until the first onTabUpdate sets the column count from the item count.
        mServiceList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mServiceList.setAdapter(mVoiceAdapter);

        return view;
    }

    @Override
    public String getTabTitle() {
        return requireArguments().getString("title");
    }

    @Override
    protected void onLoadSuccess(Loader loader, Object data) {
        // Success and failure both replace the loading indicator from onLoaderDataLoading with the
        // content.
        showContent();
    }

    @Override
    protected void onLoadError(Loader loader, Object data) {
        showContent();
    }

    @Override
    public void onTabUpdate(AccountDataSet dataSet) {

        // For example, three items give 2 columns, while one item or none gives 1.
        int internetSpan = dataSet.mItems.length > 1 ? 2 : 1;
        mServiceList.setLayoutManager(new GridLayoutManager(getContext(), internetSpan));
        // The adapter receives a fixed-size view of the array from Arrays.asList, backed by the
        // array itself.
        mVoiceAdapter.setCollection(Arrays.asList(dataSet.mItems));
        mVoiceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onBuyClick() {
    }

    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {
        showLoader();
    }

    @Override
    protected void onLoaderReseted(Loader loader) {}

    @Override
    protected int getButtonIcon() {
        return R.drawable.ic_call_white;
    }

    @Override
    protected int getBuyButtonText() {
        return R.string.frg_account_balance_tab_buy_talktime;
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_account_voice_tab;
    }

    @Override
    protected int getServiceTitle() {
        return R.string.frg_account_balance_tab_voice;
    }

    @Override
    public String getCode() {
        // The code this tab returns to its base class; no second code is given, so getCodeAnfac
        // returns null.
        return "4501";
    }

    @Override
    public String getCodeAnfac() {
        return null;
    }

    @Override
    public void onTabUpdateAnfac(AccountDataSet dataSet) {

    }
}
