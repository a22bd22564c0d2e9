/*
 * WDSL variant of the mapped-number balance tab. It requests the numbers for the service id
 * "wdsl", takes its tab title from a bundles title string, and supplies its own texts for the
 * missing-data and empty-list states. It returns null from getCodeAnfac and ignores
 * onTabUpdateAnfac.
 */
package com.mitarel.myhormuud.dashboard.account.tab;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;

public class WDSLBalanceTabFragment extends MappingInternetTabFragment {

    @Override
    public void onTabUpdateAnfac(AccountDataSet dataSet) {

    }

    @Override
    protected String getEmptyListTextMessage() {
        return getString(R.string.frg_account_missing_empty_list_wdsl);
    }

    @Override
    protected String getMissingDataTextMessage() {
        return getString(R.string.frg_account_missing_data_wdsl);
    }

    @Override
    public String getTabTitle() {
        return requireContext().getString(R.string.frg_buy_bundles_wdsl_title);
    }

    @Override
    public String getCodeAnfac() {
        return null;
    }

    @Override
    protected String getServiceId() {
        return "wdsl";
    }
}
