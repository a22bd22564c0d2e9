/*
 * Pairs a number and a code under the JSON keys msisdn and code.
 */
package com.mitarel.myhormuud.signup.model;

import com.google.gson.annotations.SerializedName;

public class SignUpConfirmArgModel {

    @SerializedName("msisdn")
    public String mNumber;

    @SerializedName("code")
    public String mCode;
}
