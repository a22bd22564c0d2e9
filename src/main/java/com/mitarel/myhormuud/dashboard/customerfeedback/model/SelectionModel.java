/*
 * Holds the user's choices in the feedback form (city, district, agency, service, rating and
 * description) and can be passed through a Parcel. writeToParcel and the Parcel constructor handle
 * the fields in the same fixed order, four OptionModels, then the int rating, then the
 * description. The CREATOR rebuilds an instance from that stream.
 */
package com.mitarel.myhormuud.dashboard.customerfeedback.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectionModel implements Parcelable {

    private OptionModel mCity;
    private OptionModel mDistrict;
    private OptionModel mAgency;
    private OptionModel mService;
    private int mRating;
    private String mDescription;

    public SelectionModel() {
    }

    public OptionModel getCity() {
        return mCity;
    }

    public void setCity(OptionModel city) {
        this.mCity = city;
    }

    public OptionModel getAgency() {
        return mAgency;
    }

    public void setAgency(OptionModel agency) {
        this.mAgency = agency;
    }

    public OptionModel getService() {
        return mService;
    }

    public void setService(OptionModel mService) {
        this.mService = mService;
    }

    public void setDistrict(OptionModel district){
        this.mDistrict = district;
    }

    public OptionModel getDistrict(){
        return mDistrict;
    }

    public int getRating() {
        return mRating;
    }

    public void setRating(int rating) {
        this.mRating = rating;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    /**
     * Clears every choice. The description becomes an empty string rather than null, so after a
     * reset getDescription returns "", while a fresh instance returns null.
     */
    public void reset(){
        mCity=null;
        mDistrict=null;
        mAgency=null;
        mService=null;
        mRating=0;
        mDescription="";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is city, district, agency, service, rating, description. The Parcel
        // constructor must read in exactly this order, or the values land in the wrong fields.
        dest.writeParcelable(this.mCity, flags);
        dest.writeParcelable(this.mDistrict, flags);
        dest.writeParcelable(this.mAgency, flags);
        dest.writeParcelable(this.mService, flags);
        dest.writeInt(this.mRating);
        dest.writeString(this.mDescription);
    }

    protected SelectionModel(Parcel in) {
        // OptionModel's class loader is passed so the nested Parcelables can be recreated. Null
        // options written by writeParcelable read back as null.
        this.mCity = in.readParcelable(OptionModel.class.getClassLoader());
        this.mDistrict = in.readParcelable(OptionModel.class.getClassLoader());
        this.mAgency = in.readParcelable(OptionModel.class.getClassLoader());
        this.mService = in.readParcelable(OptionModel.class.getClassLoader());
        this.mRating = in.readInt();
        this.mDescription = in.readString();
    }

    /**
     * Android uses this to rebuild a SelectionModel from a Parcel through the protected
     * constructor, and to create typed arrays.
     */
    public static final Parcelable.Creator<SelectionModel> CREATOR = new Parcelable.Creator<SelectionModel>() {
        @Override
        public SelectionModel createFromParcel(Parcel source) {
            return new SelectionModel(source);
        }

        @Override
        public SelectionModel[] newArray(int size) {
            return new SelectionModel[size];
        }
    };
}
