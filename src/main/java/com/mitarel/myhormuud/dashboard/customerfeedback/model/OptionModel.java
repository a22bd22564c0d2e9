/*
 * Parcelable id and name pair that Gson fills from the two JSON keys and that can be passed
 * between screens in a Parcel; equality and hash both use the id and the name together.
 */
package com.mitarel.myhormuud.dashboard.customerfeedback.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One entry of a paged choice list (city, district, agency, service): its id and shown name.
 */
public class OptionModel implements Parcelable {
    @SerializedName("id")
    public String mId;
    @SerializedName("name")
    public String mName;

    public OptionModel() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them, id then name; changing one
     * order without the other would swap the two values.
     */
    protected OptionModel(Parcel in) {
        mId = in.readString();
        mName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OptionModel> CREATOR = new Creator<OptionModel>() {
        @Override
        public OptionModel createFromParcel(Parcel in) {
            return new OptionModel(in);
        }

        @Override
        public OptionModel[] newArray(int size) {
            return new OptionModel[size];
        }
    };

    /**
     * Two options with the same id but different names are unequal, and a null field counts as
     * equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OptionModel that = (OptionModel) o;
        return Objects.equals(mId, that.mId) && Objects.equals(mName, that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mName);
    }
}
