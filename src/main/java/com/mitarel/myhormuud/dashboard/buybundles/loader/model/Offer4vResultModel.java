package com.mitarel.myhormuud.dashboard.buybundles.loader.model;

import com.google.gson.annotations.SerializedName;

/**
 * One personal offer (offers4U): its id, name, price with unit and validity with unit. The
 * validity is absent for offers without a period.
 */
public class Offer4vResultModel {
    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("price")
    private String mPrice;
    @SerializedName("priceUnit")
    private String mPriceUnit;
    @SerializedName("validity")
    private String mValidity;
    @SerializedName("validityUnit")
    private String mValidityUnit;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPriceUnit() {
        return mPriceUnit;
    }

    public String getValidity() {
        return mValidity;
    }

    public String getValidityUnit() {
        return mValidityUnit;
    }
}
