/*
 * Parcelable option made of an id, a label and an icon number, where the icon defaults to 0.
 */
package com.garmerex.market.ui.create.model

import android.os.Parcel
import android.os.Parcelable

data class Option(var id: Long, var label: String, var icon: Int = 0): Parcelable{
    /**
     * Fields must be read in the order writeToParcel writes them (long id, string label, int
     * icon), and a null label read back becomes an empty string.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString() ?: "",
        source.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeString(label)
        writeInt(icon)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Option> = object : Parcelable.Creator<Option> {
            override fun createFromParcel(source: Parcel): Option = Option(source)
            // Builds arrays of the requested size with every slot null.
            override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
        }
    }
}
