/*
 * Holds a subject's id, name, order and colour values and makes them Parcelable. The parcel
 * constructor must read the fields in the same order that writeToParcel writes them. equals and
 * hashCode are overridden because a data class compares Array fields by reference; here, two
 * subjects whose colours are both arrayOf(1, 2) compare equal.
 */
package com.mitarel.mocalim.repository.domain

import android.os.Parcel
import android.os.Parcelable

data class SubjectDomainModel(
    val id: Long,
    val name: String?,
    val order: Long,
    val color: Array<Int>
) : Parcelable {
    /**
     * createIntArray reads a length followed by that many ints, which matches the size-then-values
     * layout written below, so the !! holds for parcels this class wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.createIntArray()!!.toTypedArray()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeLong(order)
        // The size has to come before the values because createIntArray reads the length first.
        parcel.writeInt(color.size)
        color.forEach {
            parcel.writeInt(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SubjectDomainModel

        if (id != other.id) return false
        if (name != other.name) return false
        if (order != other.order) return false
        // contentEquals compares the arrays element by element; == on the arrays would compare
        // references.
        if (!color.contentEquals(other.color)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + order.hashCode()
        // contentHashCode keeps hashCode consistent with the element-wise equals above.
        result = 31 * result + color.contentHashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<SubjectDomainModel> {
        override fun createFromParcel(parcel: Parcel): SubjectDomainModel {
            return SubjectDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<SubjectDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
