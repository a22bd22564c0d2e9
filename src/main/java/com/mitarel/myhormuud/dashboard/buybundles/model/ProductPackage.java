/*
 * Gson model carrying a target product package and network, passed between pages as PageArgs,
 * under the JSON keys "productPackage" and "network".
 */
package com.mitarel.myhormuud.dashboard.buybundles.model;

import com.google.gson.annotations.SerializedName;
import com.mitarel.shirkadaapp.core.PageArgs;

/**
 * Target Product Package
 */

public class ProductPackage extends PageArgs {
    @SerializedName("productPackage")
    public String mProductPackage;
    @SerializedName("network")
    public String mNetwork;
}
