/*
 * Holds one lesson's data and makes it Parcelable so it can travel inside Android Parcels.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order to rebuild the object. Booleans are stored as 1/0 ints, and nullable Double
 * and Boolean fields get a leading presence int. Both methods must stay in lockstep: adding,
 * removing or reordering a field on one side shifts every later read.
 */
package com.mitarel.mocalim.api.model

import android.os.Parcel
import android.os.Parcelable

data class LessonSingleModel(
    val classes: String?,
    val content: String?,
    val hasFile: Boolean,
    val hasVideo: Boolean,
    val id: Long,
    val level: String?,
    val name: String?,
    val rating: Double?,
    val status: String?,
    val subject: String?,
    val uuid: String?,
    val subtitle: String?,
    var isTestOngoing: Boolean?,
    var fileName: String?,
    val hasUserFeedback: Boolean?
) : Parcelable {
    enum class Status {
        ON_GOING, COMPLETED, NEW;

        companion object {
            /**
             * A null status gives NEW; otherwise the text must match a constant name exactly, so
             * "COMPLETED" gives COMPLETED while "completed" makes valueOf throw
             * IllegalArgumentException.
             */
            fun valueByStatus(status: String?): Status = status?.let { valueOf(it) } ?: NEW
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(classes)
        parcel.writeString(content)
        // createFromParcel treats any nonzero int as true, so 1/0 round-trips exactly.
        parcel.writeInt(if (hasFile) 1 else 0)
        parcel.writeInt(if (hasVideo) 1 else 0)
        parcel.writeLong(id)
        parcel.writeString(level)
        parcel.writeString(name)
        // Nullable values are written as a presence flag followed by the value
        val rating = rating
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rating)
        }
        parcel.writeString(status)
        parcel.writeString(subject)
        parcel.writeString(uuid)
        parcel.writeString(subtitle)
        // Copied into a local because a var property cannot be smart-cast to non-null.
        val isTestOngoing = isTestOngoing
        if (isTestOngoing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // false is written as 1 then 0, while null is written as a single 0, so the reader
            // must check the flag before reading the value.
            parcel.writeInt(if (isTestOngoing) 1 else 0)
        }
        parcel.writeString(fileName)
        val hasUserFeedback = hasUserFeedback
        if (hasUserFeedback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasUserFeedback) 1 else 0)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LessonSingleModel> {
        override fun createFromParcel(parcel: Parcel): LessonSingleModel {
            // Arguments are read in constructor order, which equals write order; for a null rating
            // the flag reads 0 and readDouble is skipped.
            return LessonSingleModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LessonSingleModel?> {
            return arrayOfNulls(size)
        }
    }
}
