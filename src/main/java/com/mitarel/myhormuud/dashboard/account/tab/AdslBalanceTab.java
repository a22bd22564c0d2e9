/*
 * A fixed mapping internet tab for the "adsl" service. Its title and both messages come from
 * string resources, and it has no Anfac code or Anfac handling.
 */
package com.mitarel.myhormuud.dashboard.account.tab;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;

public class AdslBalanceTab extends MappingInternetTabFragment {

    public AdslBalanceTab() {

    }


    @Override
    protected String getServiceId() {
        return "adsl";
    }

    @Override
    public void onTabUpdateAnfac(AccountDataSet dataSet) {

    }

    @Override
    public String getCodeAnfac() {
        return null;
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so the title
     * can only be read while it is attached.
     */
    @Override
    public String getTabTitle() {
        return requireContext().getString(R.string.frg_account_adsl_tab);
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
