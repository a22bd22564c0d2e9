/*
 * Subject record that can travel in an Android Parcel or through Java serialization; writeToParcel
 * and CREATOR must use the same field order.
 */
package com.mitarel.mocalim.api.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SubjectModel(
    val id: Long,
    val name: String?,
    val order: Long,
    val uuid: String
): Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeLong(order)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubjectModel> {
        /**
         * Reads the fields in the order writeToParcel wrote them (id, name, order, uuid); a null
         * uuid makes the !! throw a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): SubjectModel {
            return SubjectModel(
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SubjectModel?> {
            return arrayOfNulls(size)
        }
    }

}
