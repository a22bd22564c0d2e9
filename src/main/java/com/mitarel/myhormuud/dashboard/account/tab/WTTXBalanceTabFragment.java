/*
 * Configures an account balance tab for the service id "wttx" by supplying its title and the
 * messages shown for an empty list or missing data. The base MappingInternetTabFragment does the
 * rest, and this tab gives no code of its own.
 */
package com.mitarel.myhormuud.dashboard.account.tab;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;

public class WTTXBalanceTabFragment extends MappingInternetTabFragment {

    @Override
    protected String getServiceId() {
        return "wttx";
    }

    @Override
    public String getCodeAnfac() {
        return null;
    }

    @Override
    public void onTabUpdateAnfac(AccountDataSet accountDataSet) {
        //expected to do nothing here. Not needed here
    }

    @Override
    public String getTabTitle() {
        // Throws IllegalStateException if called while the fragment is not attached to a context.
        return requireContext().getString(R.string.frg_buy_bundles_wttx_title);
    }

    @Override
    protected String getEmptyListTextMessage() {
        return getString(R.string.frg_account_missing_empty_list_wttx);
    }

    @Override
    protected String getMissingDataTextMessage() {
        return getString(R.string.frg_account_missing_data_wttx);
    }
}
