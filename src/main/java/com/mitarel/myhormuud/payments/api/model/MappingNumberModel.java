/*
 * Gson-mapped pair of product package type and recharge number, both kept as plain strings.
 */
package com.mitarel.myhormuud.payments.api.model;

import com.google.gson.annotations.SerializedName;

public class MappingNumberModel {

    @SerializedName("productPackageType")
    public String mProductPackageType;

    @SerializedName("rechargeNumber")
    public String mRechargeNumber;
}
