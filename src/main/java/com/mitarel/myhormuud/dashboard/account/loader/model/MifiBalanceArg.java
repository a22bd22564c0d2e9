/*
 * Gson-mapped argument that carries a number and a product package type under the JSON keys
 * mifiNumber and productPackageType.
 */
package com.mitarel.myhormuud.dashboard.account.loader.model;

import com.google.gson.annotations.SerializedName;

public class MifiBalanceArg {

    @SerializedName("mifiNumber")
    public String mMifiNumber;

    @SerializedName("productPackageType")
    public String mProductPackageType;
}
