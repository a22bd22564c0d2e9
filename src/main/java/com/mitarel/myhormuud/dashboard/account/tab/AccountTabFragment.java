/*
 * A balance tab for the money code that reports loader progress by switching between the loading
 * view and the content view. It keeps no data of its own, and onTabUpdateAnfac draws nothing. Its
 * title is stored in the fragment arguments, so it survives when the system recreates the tab
 * through the no-argument constructor. The overridden hooks and getters give
 * BaseAccountTabFragment fixed resource ids and codes.
 */
package com.mitarel.myhormuud.dashboard.account.tab;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.BaseAccountTabFragment;
import com.mitarel.myhormuud.dashboard.account.loader.model.AccountStateModel;
import com.mitarel.myhormuud.dashboard.account.loader.model.AccountStateModelAnfac;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;

public class AccountTabFragment extends BaseAccountTabFragment {

    /** The system recreates the tab with this one; its title stays in the arguments. */
    public AccountTabFragment() {
    }

    /**
     * Stores title under the key "title", which getTabTitle reads back, so the two key strings
     * must match.
     */
    public AccountTabFragment(String title) {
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
     * Lets the base class handle the error first, then shows the content again so the tab does not
     * stay in its loading state.
     */
    @Override
    protected void onLoadError(@NonNull Loader loader, Object data) {
        super.onLoadError(loader, data);
        showContent();
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_account_balance_tab;
    }

    @Override
    protected int getServiceTitle() {
        return R.string.frg_account_balance_tab_service_title;
    }

    @Override
    protected int getButtonIcon() {
        return R.drawable.ic_recharge_button;
    }

    @Override
    protected int getBuyButtonText() {
        return R.string.frg_account_balance_tab_recharge_now;
    }

    @Override
    protected boolean isBuyEnable() {
        return false;
    }

    @Override
    protected void onBuyClick() {

    }

    /**
     * requireArguments throws IllegalStateException if the fragment was created without arguments,
     * so a tab built that way fails here.
     */
    @Override
    public String getTabTitle() {
        return requireArguments().getString("title");
    }

    @Override
    public String getCode() {
        return AccountStateModel.BALANCE_MONEY;
    }

    @Override
    public String getCodeAnfac() {
        return AccountStateModelAnfac.BALANCE_ANFAC_PLUS_MINUTES;
    }

    @Override
    public void onTabUpdateAnfac(AccountDataSet dataSet) {

    }
}
