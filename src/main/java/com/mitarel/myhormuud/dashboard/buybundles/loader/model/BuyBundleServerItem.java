/*
 * Maps one bundle plan from server JSON through Gson names and carries it across Android Parcels.
 * After deserialization, prepareData rewrites the raw components into display components: it
 * renames voice and SMS types by category, splits the internet speed and user count into extra
 * components, and replaces mComponents with the resulting set. The Parcel covers the id, name,
 * prices, validity, package type and components.
 */
package com.mitarel.myhormuud.dashboard.buybundles.loader.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mitarel.myhormuud.R;

import java.util.HashSet;
import java.util.Set;

public class BuyBundleServerItem implements Parcelable {

    /**
     * These are the raw type values that prepareData matches exactly and case-sensitively.
     */
    public static final String SERVICE_INTERNET = "INTERNET";
    public static final String SERVICE_VOICE = "VOICE";
    public static final String SERVICE_SMS = "SMS";

    @SerializedName("id")
    public int mId;

    @SerializedName("name")
    public String mName;

    @SerializedName("originalPrice")
    public float mOriginalPrice;

    @SerializedName("offerPrice")
    public float mOfferPrice;

    @SerializedName("validityPeriod")
    public int mValidityPeriod;

    @SerializedName("validityPeriodUnit")
    public String mUnit;

    @SerializedName("packageType")
    public String mPackageType;

    @SerializedName("components")
    public Component[] mComponents;

    /**
     * Stays true when the JSON has no available key, because the class has a no-arg constructor
     * for Gson to use; it is not written to a Parcel, so a copy made from one is true again.
     */
    @SerializedName("available")
    public boolean mAvailable = true;

    @Expose(serialize = false, deserialize = false)
    public HashSet<Component> mComponentsData;

    public Set<Component> getComponentsData() {
        return mComponentsData;
    }

    public void prepareData() {
        // A new set is built on each call, so the result reflects only the current mComponents;
        // with no components the set stays empty and mComponents stays null.
        mComponentsData = new HashSet<>();
        if (mComponents == null) return;
        for (Component server : mComponents) {
            if (TextUtils.isEmpty(server.getType())) continue;
            boolean isInternetDataHadled = false;
            // Types are matched exactly, so on a second call the rewritten voice, SMS and speed
            // types fall to the default case.
            switch (server.getType()) {
                case SERVICE_VOICE:
                    // A category of local in any case gives VOICE_LOCAL and anything else gives
                    // VOICE_INTER; a null category throws NullPointerException.
                    if (server.getCategory().equalsIgnoreCase("local")) {
                        server.setType(Component.SERVICE_VOICE_LOCAL);
                    } else {
                        server.setType(Component.SERVICE_VOICE_INTER);
                    }
                    mComponentsData.add(server);
                    break;
                case SERVICE_INTERNET:
                    // a set speed becomes its own speed component
                    if (server.getSpeed() != 0) {
                        mComponentsData.remove(server);
                        // Example: an INTERNET item of 5 GIGABYTE at speed 2 MB_PER_SEC yields a
                        // speed component of quantity 2 with unit MB_PER_SEC. Since its unit is
                        // not UNLIMITED, the data item keeps 5 GIGABYTE with speed 0 and an empty
                        // speed unit.
                        Component speed = new Component(Component.SERVICE_INTERNET_SPEED, server.getSpeed(), server.getSpeedUnit());
                        Log.i("BuyBundlesLogs", "Preparing -> " + server);
                        if (!Component.UNIT_UNLIMITED.equals(server.getUnit())) {
                            server.setSpeed(0);
                            server.setSpeedUnit("");
                        }
                        mComponentsData.add(speed);
                        isInternetDataHadled = true;
                    }

                    if (server.getNumberOfUsers() > 0) {
                        // The user count becomes the quantity and a string resource id becomes the
                        // int unit, which Component.equals ignores.
                        Component users = new Component(Component.SERVICE_INTERNET_PER_USERS, server.getNumberOfUsers(), R.string.user);
                        server.setNumberOfUsers(server.getNumberOfUsers());
                        mComponentsData.add(users);
                    }

                    if (isInternetDataHadled) {
                        mComponentsData.add(server);
                    }
                    break;
                case SERVICE_SMS:
                    server.setUnit("");
                    // Unlike the voice case, this match is exact and case-sensitive; a null
                    // category throws NullPointerException.
                    if (server.getCategory().equals("Int'l")) {
                        server.setType(Component.SERVICE_SMS_INTER);
                    } else {
                        server.setType(Component.SERVICE_SMS_LOCAL);
                    }
                    mComponentsData.add(server);
                    break;
                default:
                    mComponentsData.add(server);
                    break;
            }
            // For INTERNET without a speed, this is the only place the data component is added; in
            // other cases the set absorbs the repeated add.
            if (!isInternetDataHadled) {
                mComponentsData.add(server);
            }
        }
        // Components that are equal by Component.equals collapse to one, and the array order
        // follows the HashSet rather than the server.
        mComponents = mComponentsData.toArray(new Component[0]);
    }

    public BuyBundleServerItem() {
    }

    protected BuyBundleServerItem(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mOriginalPrice = in.readFloat();
        mOfferPrice = in.readFloat();
        mValidityPeriod = in.readInt();
        mUnit = in.readString();
        mPackageType = in.readString();
        // Reads in the same order writeToParcel writes; mComponentsData is not in the Parcel and
        // stays null until prepareData runs.
        mComponents = in.createTypedArray(Component.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeFloat(mOriginalPrice);
        dest.writeFloat(mOfferPrice);
        dest.writeInt(mValidityPeriod);
        dest.writeString(mUnit);
        dest.writeString(mPackageType);
        dest.writeTypedArray(mComponents, flags);
    }

    public static final Parcelable.Creator<BuyBundleServerItem> CREATOR = new Parcelable.Creator<BuyBundleServerItem>() {
        @Override
        public BuyBundleServerItem createFromParcel(Parcel in) {
            return new BuyBundleServerItem(in);
        }

        @Override
        public BuyBundleServerItem[] newArray(int size) {
            return new BuyBundleServerItem[size];
        }
    };
}
