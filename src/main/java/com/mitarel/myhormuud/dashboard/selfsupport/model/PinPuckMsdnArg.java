/*
 * Argument for the pin/puck code request; Gson writes the number under the key "msisdn".
 */
package com.mitarel.myhormuud.dashboard.selfsupport.model;

import com.google.gson.annotations.SerializedName;

public class PinPuckMsdnArg {

    @SerializedName("msisdn")
    public String mMsisdn;
}
