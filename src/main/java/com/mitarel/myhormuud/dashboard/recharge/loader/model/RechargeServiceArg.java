/*
 * Wraps a product id that Gson writes under the JSON key productId.
 */
package com.mitarel.myhormuud.dashboard.recharge.loader.model;

import com.google.gson.annotations.SerializedName;

public class RechargeServiceArg {

    @SerializedName("productId")
    public int mProductId;

}
