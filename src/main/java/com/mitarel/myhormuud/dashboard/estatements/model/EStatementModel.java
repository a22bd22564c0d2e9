/*
 * One e-statement entry that Gson maps from JSON, holding a date, package name, user MSISDN,
 * status and amount.
 */
package com.mitarel.myhormuud.dashboard.estatements.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class EStatementModel {

    @SerializedName("date")
    public String mDate;

    /**
     * mDateStr has no serialized name and is left out of equals and hashCode, so two entries that
     * differ only in it count as equal.
     */
    @Expose
    public String mDateStr;

    @SerializedName("packageName")
    public String mPackageName;

    @SerializedName("userMsisdn")
    public String mUserMsisdn;

    @SerializedName("status")
    public String mStatus;

    @SerializedName("amount")
    public double mAmount;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EStatementModel)) return false;
        EStatementModel that = (EStatementModel) o;
        // Double.compare makes NaN amounts equal and keeps 0.0 and -0.0 apart, which matches how
        // the boxed Double inside Objects.hash hashes them.
        return Double.compare(that.mAmount, mAmount) == 0 &&
                Objects.equals(mDate, that.mDate) &&
                Objects.equals(mPackageName, that.mPackageName) &&
                Objects.equals(mUserMsisdn, that.mUserMsisdn) &&
                Objects.equals(mStatus, that.mStatus);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDate, mPackageName, mUserMsisdn, mStatus, mAmount);
    }
}
