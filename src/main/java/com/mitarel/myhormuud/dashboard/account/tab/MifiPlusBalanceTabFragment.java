/*
 * Mifi-plus variant of the mapped-number balance tab. It requests the numbers for the service id
 * "mifi_plus" and supplies its own tab title and its texts for the missing-data and empty-list
 * states. It returns null from getCodeAnfac and ignores onTabUpdateAnfac.
 */
package com.mitarel.myhormuud.dashboard.account.tab;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;

public class MifiPlusBalanceTabFragment extends MappingInternetTabFragment {

    @Override
    protected String getEmptyListTextMessage() {
        return getString(R.string.frg_account_missing_empty_list_mifi_plus);
    }

    @Override
    protected String getMissingDataTextMessage() {
        return getString(R.string.frg_account_missing_data_mifi_plus);
    }
    @Override
    public String getTabTitle() {
        return requireContext().getString(R.string.frg_account_mifi_plus_tab);
    }

    @Override
    public String getCodeAnfac() {
        return null;
    }

    @Override
    protected String getServiceId() {
        return "mifi_plus";
    }

    @Override
    public void onTabUpdateAnfac(AccountDataSet dataSet) {

    }
}
