/*
 * A fixed mapping internet tab for the "adsl_plus" service. Its title comes from its own resource,
 * while the empty-list and missing-data messages reuse the adsl strings.
 */
package com.mitarel.myhormuud.dashboard.account.tab;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;

public class AdslPlusBalanceTab extends MappingInternetTabFragment {

    public AdslPlusBalanceTab() {

    }

    @Override
    protected String getServiceId() {
        return "adsl_plus";
    }

    @Override
    public void onTabUpdateAnfac(AccountDataSet dataSet) {

    }

    /**
     * Returns null, as every mapping tab shown here does, so this tab has no Anfac code.
     */
    @Override
    public String getCodeAnfac() {
        return null;
    }

    @Override
    public String getTabTitle() {
        return requireContext().getString(R.string.frg_account_adsl_plus_tab);
    }


    @Override
    protected String getEmptyListTextMessage() {
        return getString(R.string.frg_account_missing_empty_list_adsl);
    }

    @Override
    protected String getMissingDataTextMessage() {
        return getString(R.string.frg_account_missing_data_adsl);
    }

}
