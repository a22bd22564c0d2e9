/*
 * A scheduled status with its period, time range, optional day and week days, passed between
 * Android components as a Parcel. The period stays as raw text and is mapped to an enum only on
 * demand. writeToParcel and the nested Creator must write and read the fields in the same order.
 */
package com.mitarel.status.api.model

import android.os.Parcel
import android.os.Parcelable

data class ScheduledStatusModel (
    val id: Long,
    val status: String,
    val period: String,
    val fromTime: String,
    val toTime: String,
    val day: String?,
    val weekDays: List<String>? = listOf()
) : Parcelable {

    /**
     * Compares the raw period with each enum's raw text, case-sensitively: "WEEKLY" gives WEEKLY,
     * while "weekly" or any other text falls through to UNKNOWN.
     */
    fun periodType(): ScheduleStatusPeriodType {
        for (period in ScheduleStatusPeriodType.values()) {
            if (period.rawFormat == this.period) {
                return period
            }
        }
        return ScheduleStatusPeriodType.UNKNOWN
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(status)
        dest.writeString(period)
        dest.writeString(fromTime)
        dest.writeString(toTime)
        dest.writeString(day)
        dest.writeStringList(weekDays)
    }

    class Creator : Parcelable.Creator<ScheduledStatusModel> {
        /**
         * Reads in the order writeToParcel wrote; the non-null fields throw if a null string is
         * read.
         */
        override fun createFromParcel(parcel: Parcel): ScheduledStatusModel {
            return ScheduledStatusModel(
                id = parcel.readLong(),
                status = parcel.readString()!!,
                period = parcel.readString()!!,
                fromTime = parcel.readString()!!,
                toTime = parcel.readString()!!,
                day = parcel.readString(),
                weekDays = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ScheduledStatusModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduledStatusModel> = Creator()
    }
}
