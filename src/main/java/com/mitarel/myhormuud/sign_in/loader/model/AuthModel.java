/*
 * Holds a phone number and a code, which Gson maps to the JSON keys "msisdn" and "code" while the
 * Java fields keep their own names.
 */
package com.mitarel.myhormuud.sign_in.loader.model;

import com.google.gson.annotations.SerializedName;

public class AuthModel {
    @SerializedName("msisdn")
    private String mNumber;
    @SerializedName("code")
    private String mCode;

    public void setNumber(String mNumber) {
        this.mNumber = mNumber;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getCode() {
        return mCode;
    }
}
