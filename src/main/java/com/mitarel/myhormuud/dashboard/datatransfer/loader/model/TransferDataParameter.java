package com.mitarel.myhormuud.dashboard.datatransfer.loader.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for makeTransfer, written under the keys "receiver" and "amount".
 */
public class TransferDataParameter {
    @SerializedName("receiver")
    public String mRecieverNmr;
    @SerializedName("amount")
    public int mAmount;
}
