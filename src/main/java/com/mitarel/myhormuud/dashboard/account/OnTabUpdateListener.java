/*
 * Contract for balance tabs: codes pick which AccountDataSet is pushed through either update
 * method.
 */
package com.mitarel.myhormuud.dashboard.account;

import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;

public interface OnTabUpdateListener
{
    String getCode();
    String getCodeAnfac();
    void onTabUpdate(AccountDataSet dataSet);
    void onTabUpdateAnfac(AccountDataSet accountDataSet);
}
