/*
 * Profile fields to be saved, written through setters by ProfileSaveLoader. Gson maps each field
 * to the JSON key in its annotation, so renaming a field does not change the wire format.
 */
package com.mitarel.myhormuud.dashboard.profile.edit.loader.model;

import com.google.gson.annotations.SerializedName;

public class ProfileSaveArg {
    @SerializedName("name")
    private String mName;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("gender")
    private String mGender;
    /**
     * ProfileSaveLoader stores the date here after converting it to the server format.
     */
    @SerializedName("birthDay")
    private String mBithDay;
    @SerializedName("address")
    private String mAddress;
    @SerializedName("evcNumber")
    private String mEvcNumber;
    /**
     * As a primitive, it always has a value, which is 0 when never set.
     */
    @SerializedName("cityId")
    private long mCityId;

    public void setName(String name) {
        this.mName = name;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public void setBithDay(String bithDay) {
        this.mBithDay = bithDay;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }
    public void setEvcNumber(String evcNumber) {
        this.mEvcNumber = evcNumber;
    }

    public long getCityId() {
        return mCityId;
    }

    public void setCityId(long cityId) {
        this.mCityId = cityId;
    }
}
