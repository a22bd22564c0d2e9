/*
 * Describes one ticket in a list (id, subject, status, last update time) as Gson maps it from
 * JSON, with a spaced status for display, a closed check, field-wise equality and Parcel support.
 * The Parcel constructor reads fields in the same order writeToParcel writes them.
 */
package com.mitarel.myhormuud.dashboard.tickets.adapter.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class TicketModel implements Parcelable {

    @SerializedName("id")
    private int mId;
    @SerializedName("subject")
    private String mTitle;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("updatedAt")
    private String mDateTime;

    public TicketModel() {
    }


    public int getId() {
        return mId;
    }

    public String getStatus() {
        // Replaces underscores with spaces and turns a null status into an empty string, so
        // callers such as isClosed never see null.
        return mStatus != null ? mStatus.replace("_"," ") : "";
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDateTime() {
        return mDateTime;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Uses the spaced status, so a raw "CLOSED" matches; a null status yields "" and therefore
     * false.
     */
    public boolean isClosed() {
        return getStatus().equals("CLOSED");
    }

    @Override
    public boolean equals(Object obj) {
        // For any other type, including null, falls back to Object identity, which is false for a
        // different object.
        if (obj instanceof TicketModel) {
            TicketModel compare = (TicketModel) obj;
            // All four fields must match. mDateTime, mStatus and mTitle may be null; two nulls
            // count as equal.
            return mId == compare.mId &&
                   TextUtils.equals(mDateTime, compare.mDateTime) &&
                   TextUtils.equals(compare.mStatus, mStatus) &&
                   TextUtils.equals(compare.mTitle, mTitle);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order id, title, status, time must match the read order in the Parcel constructor;
        // changing one side alone would shift every field after it.
        dest.writeInt(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mStatus);
        dest.writeString(this.mDateTime);
    }

    protected TicketModel(Parcel in) {
        this.mId = in.readInt();
        this.mTitle = in.readString();
        this.mStatus = in.readString();
        this.mDateTime = in.readString();
    }

    public static final Parcelable.Creator<TicketModel> CREATOR = new Parcelable.Creator<TicketModel>() {
        @Override
        public TicketModel createFromParcel(Parcel source) {
            return new TicketModel(source);
        }

        @Override
        public TicketModel[] newArray(int size) {
            return new TicketModel[size];
        }
    };
}
