/*
 * Holds one service's balance items and its raw expiry string; getExpireDate passes that raw
 * string to Utils.getFormattedDate on every call.
 */
package com.mitarel.myhormuud.dashboard.account.loader.model.account;

import com.google.gson.annotations.SerializedName;
import com.mitarel.myhormuud.general.Utils;

public class AccountDataSet {

    @SerializedName("items")
    public Item[] mItems;

    @SerializedName("expireDate")
    public String mExpireDate;

    public String getExpireDate() {
        return Utils.getFormattedDate(mExpireDate);
    }
}
