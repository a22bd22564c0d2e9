/*
 * Carries the sign-up request fields, which Gson writes under the JSON keys in each annotation
 * rather than the field names.
 */
package com.mitarel.myhormuud.signup.model;

import com.google.gson.annotations.SerializedName;

public class SignUpArgModel {

    @SerializedName("msisdn")
    public String mNumber;

    @SerializedName("birthDay")
    public String mBirthDay;

    @SerializedName("imei")
    public String mImei;

    @SerializedName("imsiSimOne")
    public String mImsiSimOne;

    @SerializedName("imsiSimTwo")
    public String mImsiSimTwo;

    @SerializedName("phoneModel")
    public String mPhoneModel;

    @SerializedName("gender")
    public String mGender;

    /**
     * A primitive, so Gson sends 0 when it is never set, while null String fields are left out by
     * default.
     */
    @SerializedName("cityId")
    public long mCityId;

    @SerializedName("name")
    public String mName;
}
