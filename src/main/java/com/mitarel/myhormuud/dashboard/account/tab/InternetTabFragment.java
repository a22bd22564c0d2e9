/*
 * An internet balance tab that shows its items in a centered, wrapping list together with an
 * expiry line. onCreateFragmentView builds the adapter and the views, and onTabUpdate later fills
 * them from an AccountDataSet, so the view must exist before any update arrives. The loader hooks
 * switch between the loading view and the content view, and the title is kept in the fragment
 * arguments.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.AccountBalanceFragment;
import com.mitarel.myhormuud.dashboard.account.BaseAccountTabFragment;
import com.mitarel.myhormuud.dashboard.account.adapter.InternetServiceDataAdapter;
import com.mitarel.myhormuud.dashboard.account.loader.model.AccountStateModel;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;

import java.util.Arrays;

public class InternetTabFragment extends BaseAccountTabFragment {

    /**
     * These three fields are set in onCreateFragmentView and used by onTabUpdate; they stay null
     * until the view has been created.
     */
    private RecyclerView mServiceList;
    private TextView mExpireDate;
    private InternetServiceDataAdapter mInternetAdapter;

    /** The system recreates the tab with this one; its title stays in the arguments. */
    public InternetTabFragment() {
    }

    public InternetTabFragment(String title) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        setArguments(arguments);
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
     * Passes the error to the base class first, then returns to the content view so the tab does
     * not stay in its loading state.
     */
    @Override
    protected void onLoadError(@NonNull Loader loader, Object data) {
        super.onLoadError(loader, data);
        showContent();
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_account_internet_tab;
    }

    @Override
    protected int getServiceTitle() {
        return R.string.frg_account_balance_tab_internet;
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
    protected void onBuyClick() {
        final AccountBalanceFragment accountBalanceFragment =
            (AccountBalanceFragment)getParrentToolbarFragment();
    }

    @Override
    public String getCode() {
        return AccountStateModel.BALANCE_INTERNET;
    }

    @Override
    public String getCodeAnfac() {
        return null;
    }

    @Nullable
    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Item clicks are ignored, and long clicks return false, so they are not consumed.
        mInternetAdapter = new InternetServiceDataAdapter(getContext(), new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder) {

            }

            @Override
            public boolean onLongClick(RecyclerView.ViewHolder viewHolder) {
                return false;
            }
        });

        // Inflated with no parent; attaching the view is left to the caller.
        View view = inflater.inflate(R.layout.frg_internet_tab, null);
        mServiceList = view.findViewById(R.id.frg_account_tab_list);
        // The tab's title view is reused to show the expiry line.
        mExpireDate = view.findViewById(R.id.frg_base_account_tab_title);
        // Flexbox lays the items out in rows that wrap, with each row centered horizontally.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(requireContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.CENTER);
        mServiceList.setLayoutManager(manager);
        mServiceList.setAdapter(mInternetAdapter);
        return view;
    }

    @Override
    public String getTabTitle() {
        return requireArguments().getString("title");
    }

    /**
     * Expects dataSet and its mItems to be non-null. The adapter receives a fixed-size list backed
     * by the array, the expiry is formatted, and the adapter is told to redraw after the text is
     * set.
     */
    @Override
    public void onTabUpdate(AccountDataSet dataSet) {
        int size = dataSet.mItems.length;
        mInternetAdapter.setCollection(Arrays.asList(dataSet.mItems));
        String dateAsString = dataSet.getExpireDate();
        // A formatted date of "00-00-0000 00:00" is shown as "unlimited", and any other formatted
        // value is shown unchanged. This line throws if getExpireDate returns null.
        dateAsString = dateAsString.equals("00-00-0000 00:00") ? "unlimited" : dateAsString;
        mExpireDate.setText(getString(R.string.frg_account_balance_tab_internet_expire, dateAsString));
        mInternetAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabUpdateAnfac(AccountDataSet dataSet) {

    }
}
