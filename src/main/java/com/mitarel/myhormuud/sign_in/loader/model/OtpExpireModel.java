/*
 * Gson-mapped one-time-code settings: a promo flag, expiry and resend-expiry numbers, and the SMS
 * sender; boxed fields stay null when a key is missing.
 */
package com.mitarel.myhormuud.sign_in.loader.model;

import com.google.gson.annotations.SerializedName;

public class OtpExpireModel {

    @SerializedName("promoEnabled")
    public Boolean mPromoEnabled;

    @SerializedName("otpExpiry")
    public Integer mOtpExpiry;

    @SerializedName("otpResendExpiry")
    public Integer mOtpResendExpiry;

    @SerializedName("smsSender")
    public String mSmsSender;

}
