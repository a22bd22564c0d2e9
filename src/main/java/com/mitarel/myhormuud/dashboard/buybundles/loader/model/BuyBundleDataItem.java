/*
 * Holds one bundle entry's title, a list of ids, an integer state and a price, and moves the
 * title, state and price across Android Parcels. The public constructor starts the id list with
 * one id, and addId appends more, keeping duplicates.
 */
package com.mitarel.myhormuud.dashboard.buybundles.loader.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BuyBundleDataItem implements Parcelable {

    private String mTitle;
    private List<String> mIds;
    private int mState;
    private double mPrice;

    public BuyBundleDataItem(String id, String title) {
        mIds = new ArrayList<>();
        mIds.add(id);
        mTitle = title;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public void addId(String id) {
        mIds.add(id);
    }

    public String getId() {
        return "";
    }

    public void setId(String id) {
    }

    public List<String> getIds() {
        // Returns the live list, so a caller's changes show up in this item.
        return mIds;

    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title, state and price are written in this order, and the Parcel constructor reads them
        // back in the same order, so the two must change together; the id list is not written.
        dest.writeString(this.mTitle);
        dest.writeInt(this.mState);
        dest.writeDouble(this.mPrice);
    }

    protected BuyBundleDataItem(Parcel in) {
        this.mTitle = in.readString();
        this.mState = in.readInt();
        this.mPrice = in.readDouble();
    }

    public static final Parcelable.Creator<BuyBundleDataItem> CREATOR = new Parcelable.Creator<BuyBundleDataItem>() {
        @Override
        public BuyBundleDataItem createFromParcel(Parcel source) {
            return new BuyBundleDataItem(source);
        }

        @Override
        public BuyBundleDataItem[] newArray(int size) {
            return new BuyBundleDataItem[size];
        }
    };
}
