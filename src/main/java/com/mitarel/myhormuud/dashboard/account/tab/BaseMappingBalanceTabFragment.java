package com.mitarel.myhormuud.dashboard.account.tab;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;

/**
 * Generic mapping tab whose title and service id come from the caller. The title also fills the
 * placeholder in both message strings.
 */
public class BaseMappingBalanceTabFragment extends MappingInternetTabFragment {

    private String title;
    private String serviceId;

    public BaseMappingBalanceTabFragment(String title, String serviceId) {
        this.title = title;
        this.serviceId = serviceId;
    }

    @Override
    protected String getServiceId() {
        return serviceId;
    }

    @Override
    public String getTabTitle() {
        return this.title;
    }

    /**
     * title is passed as the format argument, so a null title would be formatted into the message
     * as "null".
     */
    @Override
    protected String getEmptyListTextMessage() {
        return getString(R.string.frg_account_missing_empty_list_type, this.title);
    }

    @Override
    protected String getMissingDataTextMessage() {
        return getString(R.string.frg_account_missing_data_base, this.title);
    }

    @Override
    public String getCodeAnfac() {
        return null;
    }

    @Override
    public void onTabUpdateAnfac(AccountDataSet dataSet) {

    }


}
