/*
 * Holds one notification as Gson reads it from the JSON keys uuid, createdAt, subject, action and
 * comment, and lets it travel between Android components as a Parcelable. writeToParcel writes the
 * five strings and the protected Parcel constructor, reached through CREATOR, reads them back in
 * the same order. Equality and hashing use id, time, description and comment, and leave out
 * action.
 */
package com.mitarel.myhormuud.dashboard.notifications.adapter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class NotificationModel implements Parcelable {
    @SerializedName("uuid")
    private String mId;
    @SerializedName("createdAt")
    private String mTime;
    @SerializedName("subject")
    private String mDescription;
    @SerializedName("action")
    private String mAction;
    @SerializedName("comment")
    private String mComment;

    /**
     * Gson can build an instance through this empty constructor and then set the annotated fields
     * by reflection.
     */
    public NotificationModel() {
    }

    public String getId() {
        return mId;
    }

    public String getTime() {
        return mTime;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getAction() {
        return mAction;
    }

    /**
     * The id is the only field with a setter; the others are filled only from JSON or from a
     * Parcel.
     */
    public void setId(String id) {
        this.mId = id;
    }

    public String getComment() {
        return mComment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NotificationModel)) {
            return false;
        }
        NotificationModel that = (NotificationModel) o;
        return Objects.equals(mId, that.mId) &&
                Objects.equals(mTime, that.mTime) &&
                Objects.equals(mDescription, that.mDescription) &&
                Objects.equals(mComment, that.mComment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mTime, mDescription, mComment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mTime);
        dest.writeString(this.mDescription);
        dest.writeString(this.mAction);
        dest.writeString(this.mComment);
    }

    protected NotificationModel(Parcel in) {
        this.mId = in.readString();
        this.mTime = in.readString();
        this.mDescription = in.readString();
        this.mAction = in.readString();
        this.mComment = in.readString();
    }

    /**
     * Android finds this public static field by its name CREATOR when it rebuilds the object from
     * a Parcel.
     */
    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel source) {
            return new NotificationModel(source);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };
}
