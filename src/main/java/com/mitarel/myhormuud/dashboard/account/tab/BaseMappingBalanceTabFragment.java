/*
 * A mapping internet tab set up entirely through its arguments: the constructor stores a title and
 * a service id, and the getters read them back. Both messages are built by formatting the title
 * into a string resource.
 */
package com.mitarel.myhormuud.dashboard.account.tab;

import android.os.Bundle;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;

public class BaseMappingBalanceTabFragment extends MappingInternetTabFragment {

    /** The system recreates the tab with this one; its title and service id stay in the arguments. */
    public BaseMappingBalanceTabFragment() {
    }

    /**
     * Both values must be set here, because getServiceId and getTabTitle call requireArguments and
     * read these exact keys.
     */
    public BaseMappingBalanceTabFragment(String title, String serviceId) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("serviceId", serviceId);
        setArguments(arguments);
    }

    @Override
    protected String getServiceId() {
        return requireArguments().getString("serviceId");
    }

    @Override
    public String getTabTitle() {
        return requireArguments().getString("title");
    }

    @Override
    protected String getEmptyListTextMessage() {
        // For the title "Data", the resource receives "Data" as its format argument.
        return getString(R.string.frg_account_missing_empty_list_type, getTabTitle());
    }

    @Override
    protected String getMissingDataTextMessage() {
        return getString(R.string.frg_account_missing_data_base, getTabTitle());
    }

    @Override
    public String getCodeAnfac() {
        return null;
    }

    @Override
    public void onTabUpdateAnfac(AccountDataSet dataSet) {

    }


}
