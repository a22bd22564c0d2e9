/*
 * Request body for an EVC purchase; Gson writes each field under the JSON key in its annotation.
 */
package com.mitarel.myhormuud.dashboard.recharge.loader.model;

import com.google.gson.annotations.SerializedName;

public class PaymentArg {

    @SerializedName("evcNumber")
    public String mEvcNumber;

    @SerializedName("rechargeNumber")
    public String mRechargeNumber;

    @SerializedName("pin")
    public String mPinCode;

    @SerializedName("network")
    public String mNetwork;
}
