/*
 * Gson body carrying one offer id under the JSON key offer.
 */
package com.mitarel.myhormuud.dashboard.myvas.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionArg {
    @SerializedName("offer")
    public String mOffer;
}
