/*
 * Gson request body that pairs a promo code with a user name.
 */
package com.mitarel.myhormuud.dashboard.home;

import com.google.gson.annotations.SerializedName;

public class ArgSubmitPromo {
    @SerializedName("promoCode")
    public String mPromoCode;

    @SerializedName("userName")
    public String mName;

}
