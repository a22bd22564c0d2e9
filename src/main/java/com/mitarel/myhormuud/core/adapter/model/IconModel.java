/*
 * Holds an item's id, drawable resource id and optional title, which Gson can fill from JSON and a
 * Parcel can carry between components. Equality and the hash both use all three fields, so two
 * models match only when every field does.
 */
package com.mitarel.myhormuud.core.adapter.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class IconModel implements Parcelable {
	@SerializedName("productId")
	private String mId;
	@Expose
	protected int mIcon;
	@SerializedName("title")
	private String mTitle;

	/**
	 * Leaves the id and title null and the icon 0 until filled.
	 */
	public IconModel() {}

	public IconModel(String id, int icon) {
		mId = id;
		mIcon = icon;
	}

	public IconModel(String id, int icon, @Nullable String title) {
		mId = id;
		mIcon = icon;
		mTitle = title;
	}

	public int getIcon() {
		return mIcon;
	}

	@Nullable
	public String getTitle() {
		return mTitle;
	}

	public String getId() {
		return mId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(mId);
		parcel.writeInt(mIcon);
		parcel.writeString(mTitle);
	}

	public static final Parcelable.Creator<IconModel> CREATOR = new Creator<IconModel>() {
		@Override
		public IconModel createFromParcel(final Parcel source) {
			return new IconModel(source);
		}

		@Override
		public IconModel[] newArray(final int size) {
			return new IconModel[size];
		}
	};

	protected IconModel(Parcel parcel) {
		mId = parcel.readString();
		mIcon = parcel.readInt();
		mTitle = parcel.readString();
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof IconModel)) {
			return false;
		}
		final IconModel model = (IconModel) o;
		return mIcon == model.mIcon && Objects.equals(mId, model.mId)
				&& Objects.equals(mTitle, model.mTitle);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mId, mIcon, mTitle);
	}
}
