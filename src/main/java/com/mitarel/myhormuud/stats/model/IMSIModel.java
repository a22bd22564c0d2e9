/*
 * Holds up to two subscriber identities, which Gson writes as imsiSimOne and imsiSimTwo.
 */
package com.mitarel.myhormuud.stats.model;

import com.google.gson.annotations.SerializedName;

public class IMSIModel {

    @SerializedName("imsiSimOne")
    public String mImsiSimOne;

    @SerializedName("imsiSimTwo")
    public String mImsiSimTwo;
}
