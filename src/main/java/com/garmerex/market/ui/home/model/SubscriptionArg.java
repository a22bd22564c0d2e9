/*
 * Gson maps the JSON keys "offer" and "title" onto these two public strings.
 */
package com.garmerex.market.ui.home.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionArg {

   @SerializedName("offer")
   public String mOffer;

   @SerializedName("title")
   public String mTitle;
}
