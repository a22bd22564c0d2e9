/*
 * Immutable value holder for one balance entry: id, int icon, service title, float quantity and
 * unit, each assigned once by the constructor.
 */
package com.mitarel.myhormuud.dashboard.home.model;

public class AccountBalanceModel {
    public final String mId;
    public final int mIcon;
    public final String mServiceTitle;
    public final float mQuantity;
    public final String mUnit;

    public AccountBalanceModel(String mId, int mIcon, String mServiceTitle, float mQuantity, String mUnit) {
        this.mId = mId;
        this.mIcon = mIcon;
        this.mServiceTitle = mServiceTitle;
        this.mQuantity = mQuantity;
        this.mUnit = mUnit;
    }
}
