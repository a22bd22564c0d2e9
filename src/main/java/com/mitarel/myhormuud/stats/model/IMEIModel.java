/*
 * Pairs a device identifier with the phone model under the Gson keys imei and phoneModel.
 */
package com.mitarel.myhormuud.stats.model;

import com.google.gson.annotations.SerializedName;

public class IMEIModel {

    @SerializedName("imei")
    public String mImeiCode;

    @SerializedName("phoneModel")
    public String mPhoneModel;
}
