/*
 * A balance tab for the keyd code that lists its items in a grid of one or two columns.
 * onCreateFragmentView sets up the adapter and a two-column grid and hides the layout's title.
 * onTabUpdate replaces the grid's layout manager and its items each time data arrives. The loader
 * hooks switch between the loading view and the content view, and the title is kept in the
 * fragment arguments.
 */
package com.mitarel.myhormuud.dashboard.account.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.BaseAccountTabFragment;
import com.mitarel.myhormuud.dashboard.account.adapter.VoiceServiceDataAdapter;
import com.mitarel.myhormuud.dashboard.account.loader.model.AccountStateModel;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;

import java.util.Arrays;

public class KeydTabFragment extends BaseAccountTabFragment {

    /**
     * Set in onCreateFragmentView and used by onTabUpdate, so updates must come after the view is
     * created.
     */
    private RecyclerView mServiceList;
    private VoiceServiceDataAdapter mVoiceAdapter;

    /** The system recreates the tab with this one; its title stays in the arguments. */
    public KeydTabFragment() {
    }

    public KeydTabFragment(String title) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        setArguments(arguments);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onLoaderDataLoading(int id, @NonNull Loader loader) {
        showLoader();
    }

    @Override
    protected void onLoaderReseted(@NonNull Loader loader) {

    }

    @Override
    protected void onLoadSuccess(@NonNull Loader loader, Object data) {
        showContent();
    }

    /**
     * Shows the content again without passing the error on to super.onLoadError.
     */
    @Override
    protected void onLoadError(@NonNull Loader loader, Object data) {
        showContent();
    }


    @Nullable
    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mVoiceAdapter = new VoiceServiceDataAdapter(getContext(), new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder) {

            }

            @Override
            public boolean onLongClick(RecyclerView.ViewHolder viewHolder) {
                return false;
            }
        });
        // Reuses the frg_account_sms layout and hides its title view, so only the grid is shown.
        View view = inflater.inflate(R.layout.frg_account_sms, null);
        TextView title = view.findViewById(R.id.frg_base_account_tab_title);
        title.setVisibility(View.GONE);
        mServiceList = view.findViewById(R.id.frg_account_tab_list);
        // This two-column grid is only a starting layout; onTabUpdate swaps in a new manager sized
        // to the data.
        mServiceList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mServiceList.setAdapter(mVoiceAdapter);
        return view;
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_account_keyd_plus_tab;
    }

    @Override
    protected int getServiceTitle() {
        // Returns -1 rather than a string resource id.
        return -1;
    }

    @Override
    protected int getButtonIcon() {
        return R.drawable.ic_call_white;
    }

    @Override
    protected int getBuyButtonText() {
        return R.string.frg_account_balance_tab_buy_talktime;
    }

    @Override
    protected void onBuyClick() {

    }

    @Override
    public String getTabTitle() {
        return requireArguments().getString("title");	}

    @Override
    public String getCode() {
        return AccountStateModel.BALANCE_KEYD;
    }

    @Override
    public String getCodeAnfac() {
        return null;
    }

    /**
     * Expects dataSet and its mItems to be non-null.
     */
    @Override
    public void onTabUpdate(AccountDataSet dataSet) {
        int size = dataSet.mItems.length;
        // One item, or none, gives a single column, and two or more give two columns. For example,
        // 1 item fills the full width, and 5 items lay out as three rows: two, two, then one.
        int columns = size > 1 ? 2 : 1;
        // A new GridLayoutManager is set on every update because the column count can change from
        // one update to the next.
        mServiceList.setLayoutManager(new GridLayoutManager(getContext(), columns));
        mVoiceAdapter.setCollection(Arrays.asList(dataSet.mItems));
        mVoiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabUpdateAnfac(AccountDataSet dataSet) {

    }
}
