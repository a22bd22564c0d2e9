/*
 * Holds one balance line as Gson reads it from an items array: its type, quantity, unit, category,
 * expiry and period.
 */
package com.mitarel.myhormuud.dashboard.account.loader.model.account;

import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("type")
    public String mType;

    @SerializedName("quantity")
    public float mQuantity;

    @SerializedName("unit")
    public String mUnit;

    @SerializedName("category")
    public String mCategory;

    @SerializedName("expireDate")
    public String mExpireDate;

    @SerializedName("period")
    public String mPeriod;

    public Item() {

    }

    /**
     * Copies all six fields from item, which must not be null; the two objects share the same
     * strings, which is harmless because Java strings are immutable.
     */
    public Item(Item item) {
        mType = item.mType;
        mQuantity = item.mQuantity;
        mUnit = item.mUnit;
        mCategory = item.mCategory;
        mExpireDate = item.mExpireDate;
        mPeriod = item.mPeriod;
    }
}
