/*
 * A tag and title pair for spinner entries. It can be filled from JSON through the Gson keys and
 * passed between Android components as a Parcelable.
 */
package com.mitarel.myhormuud.dashboard.profile.edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SpinnerModel implements Parcelable {
    @SerializedName("tag")
    private String mTag;
    @SerializedName("title")
    private String mTitle;

    public SpinnerModel(String tag, String title) {
        mTag = tag;
        mTitle = title;
    }

    /**
     * Leaves both fields null.
     */
    public SpinnerModel() {
    }

    public String getTag() {
        return mTag;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes tag and then title, the order the Parcel constructor reads them back; the two must
     * stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTag);
        dest.writeString(this.mTitle);
    }

    protected SpinnerModel(Parcel in) {
        this.mTag = in.readString();
        this.mTitle = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SpinnerModel> CREATOR = new Parcelable.Creator<SpinnerModel>() {
        @Override
        public SpinnerModel createFromParcel(Parcel source) {
            return new SpinnerModel(source);
        }

        @Override
        public SpinnerModel[] newArray(int size) {
            return new SpinnerModel[size];
        }
    };
}
