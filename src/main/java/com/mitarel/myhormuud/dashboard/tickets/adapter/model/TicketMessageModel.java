/*
 * Carries a comment text and a resolved flag, filled by Gson from the keys comment and resolved,
 * and can be passed through a Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.mitarel.myhormuud.dashboard.tickets.adapter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TicketMessageModel implements Parcelable {
    @SerializedName("comment")
    public String mComment;
    @SerializedName("resolved")
    public boolean mResolved;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mComment);
        // Parcel has no boolean writer used here, so the flag goes out as byte 1 or 0 and is read
        // back as any non-zero byte meaning true.
        dest.writeByte(this.mResolved ? (byte) 1 : (byte) 0);
    }

    public TicketMessageModel() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: comment string first, then the flag byte.
     */
    protected TicketMessageModel(Parcel in) {
        this.mComment = in.readString();
        this.mResolved = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TicketMessageModel> CREATOR = new Parcelable.Creator<TicketMessageModel>() {
        @Override
        public TicketMessageModel createFromParcel(Parcel source) {
            return new TicketMessageModel(source);
        }

        @Override
        public TicketMessageModel[] newArray(int size) {
            return new TicketMessageModel[size];
        }
    };
}
