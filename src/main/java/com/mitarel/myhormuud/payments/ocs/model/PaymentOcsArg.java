package com.mitarel.myhormuud.payments.ocs.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for an OCS payment; Gson writes each field under its SerializedName key.
 */
public class PaymentOcsArg {

    @SerializedName("network")
    public String mNetwork;

    @SerializedName("rechargeNumber")
    public String mRechargeNumber;

}
