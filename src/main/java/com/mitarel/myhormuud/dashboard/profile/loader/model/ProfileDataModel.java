/*
 * Holds one user's profile, filled by Gson from JSON keys and passed between Android components as
 * a Parcelable. The Parcel constructor and writeToParcel must handle the same nine fields in the
 * same order, or values shift into the wrong fields when read back. equals and hashCode use only
 * seven of those fields, leaving out mCityId and mEvcNumber. Setters exist for only some fields;
 * the rest change only through deserialization or a Parcel.
 */
package com.mitarel.myhormuud.dashboard.profile.loader.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mitarel.myhormuud.api.ServerApi;

import java.util.Objects;

public class ProfileDataModel implements Parcelable {

    @SerializedName("name")
    private String mUserName;

    @SerializedName("cityId")
    private int mCityId;

    @Expose
    private String mRegTime;

    @SerializedName("msisdn")
    private String mPhoneNumber;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("birthDay")
    private String mDate;

    @SerializedName("cityName")
    private String mAddress;

    @SerializedName("evcNumber")
    private String mEvcNumber;

    /**
     * The initializer runs before any constructor body, so a default-built model keeps this URL
     * unless JSON or setAvatarUrl replaces it, while the Parcel constructor overwrites it with
     * whatever was parceled, possibly null.
     */
    @Expose
    private String mAvatarUrl = "https://selfcare.example/app/"+ServerApi.AVATAR_LINK;

    public ProfileDataModel() {

    }

    /**
     * Reads name, cityId, regTime, phone, email, date, address, evcNumber and avatar in exactly
     * the order writeToParcel writes them; a new field must be added at the same position in both.
     */
    protected ProfileDataModel(Parcel in) {
        mUserName = in.readString();
        mCityId = in.readInt();
        mRegTime = in.readString();
        mPhoneNumber = in.readString();
        mEmail = in.readString();
        mDate = in.readString();
        mAddress = in.readString();
        mEvcNumber = in.readString();
        mAvatarUrl = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<ProfileDataModel> CREATOR = new Creator<ProfileDataModel>() {
        @Override
        public ProfileDataModel createFromParcel(Parcel in) {
            return new ProfileDataModel(in);
        }

        @Override
        public ProfileDataModel[] newArray(int size) {
            return new ProfileDataModel[size];
        }
    };

    public void setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setEvcNumber(String evcNumber) {
        mEvcNumber = evcNumber;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getCityId() {
        return mCityId;
    }

    public String getRegTime() {
        return mRegTime;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getDate() {
        return mDate;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getEvcNumber() {
        return mEvcNumber;
    }

    /**
     * Compares name, regTime, phone, email, date, address and avatar URL with null-safe checks, so
     * two profiles that differ only in cityId or evcNumber count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProfileDataModel)) {
            return false;
        }

        ProfileDataModel model = (ProfileDataModel) o;

        if (!Objects.equals(mUserName, model.mUserName)) {
            return false;
        }
        if (!Objects.equals(mRegTime, model.mRegTime)) {
            return false;
        }
        if (!Objects.equals(mPhoneNumber, model.mPhoneNumber)) {
            return false;
        }
        if (!Objects.equals(mEmail, model.mEmail)) {
            return false;
        }
        if (!Objects.equals(mDate, model.mDate)) {
            return false;
        }
        if (!Objects.equals(mAddress, model.mAddress)) {
            return false;
        }
        return Objects.equals(mAvatarUrl, model.mAvatarUrl);
    }

    /**
     * Combines the same seven fields as equals in the same order with multiplier 31; a null field
     * adds 0 in every branch, so equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = Objects.hashCode(mUserName);
        result = 31 * result + Objects.hashCode(mRegTime);
        result = 31 * result + Objects.hashCode(mPhoneNumber);
        result = 31 * result + (mEmail != null ? mEmail.hashCode() : 0);
        result = 31 * result + Objects.hashCode(mDate);
        result = 31 * result + (mAddress != null ? mAddress.hashCode() : 0);
        result = 31 * result + (mAvatarUrl != null ? mAvatarUrl.hashCode() : 0);
        return result;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor's read order; flags play no part.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserName);
        dest.writeInt(mCityId);
        dest.writeString(mRegTime);
        dest.writeString(mPhoneNumber);
        dest.writeString(mEmail);
        dest.writeString(mDate);
        dest.writeString(mAddress);
        dest.writeString(mEvcNumber);
        dest.writeString(mAvatarUrl);
    }
}
