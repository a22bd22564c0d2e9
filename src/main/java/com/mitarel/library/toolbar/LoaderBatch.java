/*
 * Parcelable holder for an array of loader ids, compared by content and sent through a Parcel as
 * an int array. equals doubles as a membership test when handed an Integer.
 */
package com.mitarel.library.toolbar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class LoaderBatch implements Parcelable {
    public int[] mLoaders;

    @Override
    public boolean equals(Object o) {
        // binarySearch requires mLoaders sorted ascending; for example, {1, 3, 5} equals Integer 3
        // returns true.
        if (o instanceof Integer)
            return Arrays.binarySearch(mLoaders, (Integer) o) >= 0;

        if (!(o instanceof LoaderBatch))
            return false;

        LoaderBatch bc = (LoaderBatch) o;
        return Arrays.equals(mLoaders, bc.mLoaders);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(mLoaders);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(this.mLoaders);
    }

    public LoaderBatch() {
    }

    /**
     * Reads back the array that writeToParcel wrote, so both must keep the same field order.
     */
    protected LoaderBatch(Parcel in) {
        this.mLoaders = in.createIntArray();
    }

    public static final Parcelable.Creator<LoaderBatch> CREATOR = new
            Parcelable.Creator<LoaderBatch>() {
                @Override
                public LoaderBatch createFromParcel(Parcel source) {
                    return new LoaderBatch(source);
                }

                @Override
                public LoaderBatch[] newArray(int size) {
                    return new LoaderBatch[size];
                }
            };
}
