/*
 * One transfer history entry parsed by Gson, plus mDateConverted, a display string the history
 * loader derives from mDate after parsing. equals and hashCode cover the same eight fields, so
 * they stay consistent with each other.
 */
package com.mitarel.myhormuud.dashboard.datatransfer.loader.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class TransferHistoryModel {
    @SerializedName("id")
    public int mId;
    @SerializedName("date")
    public long mDate;
    @SerializedName("sender")
    public String mSender;
    @SerializedName("receiver")
    public String mReceiver;
    @SerializedName("amount")
    public int mAmount;
    @SerializedName("success")
    public boolean mSuccess;
    @SerializedName("comment")
    public String mComment;

    /**
     * Has no SerializedName key; DataTransferHistoryLoader sets it from mDate. Because equals
     * compares it, an entry that has been formatted does not equal an otherwise identical copy
     * that has not.
     */
    @Expose
    public String mDateConverted;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof TransferHistoryModel)) return false;
        final TransferHistoryModel that = (TransferHistoryModel) o;
        return mId == that.mId &&
                mDate == that.mDate &&
                mAmount == that.mAmount &&
                mSuccess == that.mSuccess &&
                Objects.equals(mSender, that.mSender) &&
                Objects.equals(mReceiver, that.mReceiver) &&
                Objects.equals(mComment, that.mComment) &&
                Objects.equals(mDateConverted, that.mDateConverted);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mDate, mSender, mReceiver, mAmount, mSuccess, mComment, mDateConverted);
    }
}
