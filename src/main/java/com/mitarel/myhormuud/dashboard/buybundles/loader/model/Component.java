/*
 * Describes one bundle component, such as an amount of data, voice time or SMS, read from server
 * JSON by Gson names and carried across Android Parcels. Type and unit are plain strings compared
 * against the constants here; the local, international, speed and per-user type values are the
 * ones BuyBundleServerItem.prepareData assigns. Besides the string unit, a component may carry an
 * int unit set by one constructor, and that unit is left out of equals, hashCode and the Parcel.
 * getTitle turns the quantity into display text.
 */
package com.mitarel.myhormuud.dashboard.buybundles.loader.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Component implements Parcelable {

    @Expose(serialize = false, deserialize = false)
    public static final String SERVICE_INTERNET = "INTERNET";

    @Expose(serialize = false, deserialize = false)
    public static final String SERVICE_INTERNET_SPEED = "INTERNET-SPEED";

    @Expose(serialize = false, deserialize = false)
    public static final String SERVICE_INTERNET_PER_USERS = "INTERNET-PEER-USER";

    @Expose(serialize = false, deserialize = false)
    public static final String SERVICE_VOICE = "VOICE";

    @Expose(serialize = false, deserialize = false)
    public static final String SERVICE_SMS = "SMS";

    @Expose(serialize = false, deserialize = false)
    public static final String SERVICE_VOICE_LOCAL = "VOICE_LOCAL";

    @Expose(serialize = false, deserialize = false)
    public static final String SERVICE_VOICE_INTER = "VOICE_INTER";

    @Expose(serialize = false, deserialize = false)
    public static final String SERVICE_SMS_LOCAL = "SMS_LOCAL";

    @Expose(serialize = false, deserialize = false)
    public static final String SERVICE_SMS_INTER = "SMS_INTER";

    /**
     * Marks unlimited data; prepareData keeps the speed on such internet components instead of
     * clearing it.
     */
    @Expose(serialize = false, deserialize = false)
    public static final String UNIT_UNLIMITED = "UNLIMITED";

    @Expose(serialize = false, deserialize = false)
    public static final String UNIT_SPEED_MB_PER_SEC = "MB_PER_SEC";

    @Expose(serialize = false, deserialize = false)
    public static final String UNIT_MEGABYTE = "MEGABYTE";

    @Expose(serialize = false, deserialize = false)
    public static final String UNIT_GIGABYTE = "GIGABYTE";

    @Expose(serialize = false, deserialize = false)
    public static final String UNIT_KILOBYTE = "KILOBYTES";

    @Expose(serialize = false, deserialize = false)
    public static final String UNIT_HOUR = "HOURS";

    @Expose(serialize = false, deserialize = false)
    public static final String UNIT_MINUTE = "MINUTES";

    @Expose(serialize = false, deserialize = false)
    public static final String UNIT_SECOND = "SECONDS";

    @Expose(serialize = false, deserialize = false)
    public static final String UNIT_DAY = "DAYS";

    @Expose(serialize = false, deserialize = false)
    public static final String SERVICE_VALID = "valid";

    public static final Parcelable.Creator<Component> CREATOR = new Parcelable.Creator<Component>() {
        @Override
        public Component createFromParcel(Parcel source) {
            return new Component(source);
        }

        @Override
        public Component[] newArray(int size) {
            return new Component[size];
        }
    };

    @SerializedName("type")
    private String mType;

    @SerializedName("quantity")
    private float mQuantity;

    @SerializedName("unit")
    private String mUnit;

    @SerializedName("category")
    private String mCategory;

    @SerializedName("speed")
    private float mSpeed;

    @SerializedName("speedUnit")
    private String mSpeedUnit;

    @SerializedName("numberOfUsers")
    private int mNumberOfUsers;

    @SerializedName("name")
    private String mName;

    /**
     * A value of -1 means there is no int unit. Only the int constructor sets it, and it is never
     * compared, hashed or written to a Parcel, so a copy made from a Parcel is back to -1.
     */
    @Expose
    private int mUnitInt = -1;

    public Component() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change must be made in
     * both places.
     */
    protected Component(Parcel in) {
        mType = in.readString();
        mQuantity = in.readFloat();
        mUnit = in.readString();
        mCategory = in.readString();
        mSpeed = in.readFloat();
        mSpeedUnit = in.readString();
        mNumberOfUsers = in.readInt();
        mName = in.readString();
    }

    /**
     * Leaves category, speed, user count and name at their defaults, and those defaults still take
     * part in equals.
     */
    public Component(String type, float quantity, String unit) {
        mType = type;
        mQuantity = quantity;
        mUnit = unit;
    }

    /**
     * Sets the int unit and leaves the string unit null.
     */
    public Component(String type, float quantity, int unit) {
        mType = type;
        mQuantity = quantity;
        mUnitInt = unit;
    }

    public void setNumberOfUsers(int numberOfUsers) {
        this.mNumberOfUsers = numberOfUsers;
    }

    public String getType() {
        return mType;
    }

    /**
     * Gives display text for the quantity alone; the unit is not included.
     */
    public String getTitle() {
        return convert(mQuantity);
    }

    public int getUnitInt() {
        return mUnitInt;
    }

    /**
     * Zero gives an empty string, a whole number loses its decimal part, and other values keep
     * Float's text, so 5.0 gives 5 and 2.5 gives 2.5. The int cast caps values above
     * Integer.MAX_VALUE at that maximum.
     */
    private String convert(float value) {
        if (value == 0) {
            return "";
        }
        if (value % 1 == 0) {
            return String.valueOf((int) value);
        }
        return String.valueOf(value);
    }

    public float getQuantity() {
        return mQuantity;
    }

    public String getUnit() {
        return mUnit;
    }

    public String getName() {
        return mName;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setQuantity(float quantity) {
        mQuantity = quantity;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setSpeed(float mSpeed) {
        this.mSpeed = mSpeed;
    }

    public void setSpeedUnit(String mSpeedUnit) {
        this.mSpeedUnit = mSpeedUnit;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public String getSpeedUnit() {
        return mSpeedUnit;
    }

    public int getNumberOfUsers() {
        return mNumberOfUsers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Component)) {
            return false;
        }
        Component server = (Component) o;
        // Float.compare treats NaN as equal to itself and treats 0.0 and -0.0 as different; speed
        // goes through boxed Float.equals, which follows the same rules. mUnitInt is left out, so
        // components that differ only in it count as equal and collapse to one in a HashSet.
        return Float.compare(server.mQuantity, mQuantity) == 0 &&
                Objects.equals(mType, server.mType) &&
                Objects.equals(mUnit, server.mUnit) &&
                Objects.equals(mCategory, server.mCategory) &&
                Objects.equals(mSpeed, server.mSpeed) &&
                Objects.equals(mSpeedUnit, server.mSpeedUnit) &&
                Objects.equals(mNumberOfUsers, server.mNumberOfUsers) &&
                Objects.equals(mName, server.mName);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares; since they are mutable, changing one while
        // the component sits in a HashSet hides it from lookups.
        return Objects.hash(mType, mQuantity, mUnit, mCategory, mSpeed,
                mSpeedUnit, mNumberOfUsers, mName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the Parcel format shared with the Parcel constructor.
        dest.writeString(this.mType);
        dest.writeFloat(this.mQuantity);
        dest.writeString(this.mUnit);
        dest.writeString(this.mCategory);
        dest.writeFloat(this.mSpeed);
        dest.writeString(this.mSpeedUnit);
        dest.writeInt(this.mNumberOfUsers);
        dest.writeString(this.mName);
    }

    @Override
    public String toString() {
        // Unlike equals, this includes mUnitInt, so two equal components can print differently.
        return "Component{" +
                "mType='" + mType + '\'' +
                ", mQuantity=" + mQuantity +
                ", mUnit='" + mUnit + '\'' +
                ", mCategory='" + mCategory + '\'' +
                ", mSpeed=" + mSpeed +
                ", mSpeedUnit='" + mSpeedUnit + '\'' +
                ", mNumberOfUsers=" + mNumberOfUsers +
                ", mName='" + mName + '\'' +
                ", mUnitInt=" + mUnitInt +
                '}';
    }
}
