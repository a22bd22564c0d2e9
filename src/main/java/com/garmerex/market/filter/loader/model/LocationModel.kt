/*
 * Parcels id and then name. The Parcel constructor reads them back in that same order and turns a
 * null name into empty text. CREATOR is the static field Android looks up to rebuild instances
 * from a parcel.
 */
package com.garmerex.market.filter.loader.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A location of the market (id -1 stands for all locations).
 */
data class LocationModel(var id: Int = 0, var name: String = "") : Parcelable {

    constructor(source: Parcel) : this(source.readInt(), source.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationModel> = object : Parcelable.Creator<LocationModel> {
            override fun createFromParcel(source: Parcel): LocationModel = LocationModel(source)
            override fun newArray(size: Int): Array<LocationModel?> = arrayOfNulls(size)
        }
    }
}
