/*
 * Carries the date range and sort order for an e-statement request, on top of the paging fields
 * inherited from PageArgs, and passes them between components as a Parcelable. The copy
 * constructor and the Parcel constructor both call the parent first, so the inherited fields are
 * filled before this class's own. writeToParcel must write its values in the same order that the
 * Parcel constructor reads them back.
 */
package com.mitarel.myhormuud.dashboard.estatements.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mitarel.shirkadaapp.core.PageArgs;

/**
 * Argument for e-statement request
 */
public class EStatementArg extends PageArgs {

    @SerializedName("fromDate")
    public String mFromDate;
    @SerializedName("toDate")
    public String mToDate;
    @SerializedName("ascending")
    public boolean mAscending;

    public EStatementArg() {
    }

    public EStatementArg(EStatementArg eStatementArg) {
        super(eStatementArg);
        this.mFromDate = eStatementArg.mFromDate;
        this.mToDate = eStatementArg.mToDate;
        this.mAscending = eStatementArg.mAscending;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mFromDate);
        dest.writeString(this.mToDate);
        // The boolean is written as the text "true" or "false" and read back with
        // Boolean.parseBoolean, so any other string, including null, comes back as false.
        dest.writeString(String.valueOf(this.mAscending));
    }

    protected EStatementArg(Parcel in) {
        super(in);
        this.mFromDate = in.readString();
        this.mToDate = in.readString();
        this.mAscending = Boolean.parseBoolean(in.readString());
    }

    public static final Parcelable.Creator<EStatementArg> CREATOR = new Parcelable.Creator<EStatementArg>() {
        @Override
        public EStatementArg createFromParcel(Parcel source) {
            return new EStatementArg(source);
        }

        @Override
        public EStatementArg[] newArray(int size) {
            return new EStatementArg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
