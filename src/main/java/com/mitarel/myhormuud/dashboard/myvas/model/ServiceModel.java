/*
 * Gson-mapped value-added service offer. SerializedName binds JSON keys such as offer, title,
 * subscribed, price and multiOffer to private fields, which are read through getters. Only title,
 * id and the two subscription flags can be changed afterwards. mSubOffers can hold nested offers
 * of the same type, and mAllowUnsubMultyoffer sits beside it as a plain public flag.
 */
package com.mitarel.myhormuud.dashboard.myvas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceModel {

    /**
     * The JSON key offer carries the value that getId returns.
     */
    @SerializedName("offer")
    private String mId;

    @SerializedName("title")
    private String mTitle;

    public String getTitle() {
        return mTitle;
    }

    public boolean getIsSubscribed() {
        return mIsSubscribed;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        mIsSubscribed = isSubscribed;
    }

    public void setIsSubscribable(boolean isSubscribable) {
        mIsSubscribable = isSubscribable;
    }

    public boolean isIsSubscribable() {
        return mIsSubscribable;
    }

    @SerializedName("subscribed")
    private boolean mIsSubscribed;
    /**
     * It has no SerializedName, so Gson would read it only under its own field name; otherwise it
     * keeps its initial true until setIsSubscribable changes it.
     */
    private boolean mIsSubscribable = true;

    @SerializedName("hours")
    private int mHours;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("price")
    private double mPrice;

    @SerializedName("minutes")
    private double mMinutes;

    @SerializedName("multiOffer")
    private boolean mMultiOffer;

    @Expose
    public ServiceModel[] mSubOffers;

    @Expose
    public boolean mAllowUnsubMultyoffer;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int getHours() {
        return mHours;
    }

    public double getPrice() {
        return mPrice;
    }

    public double getMinutes() {
        return mMinutes;
    }

    public boolean isMultiOffer() {
        return mMultiOffer;
    }

    public String getDescription() {
        return mDescription;
    }
}
