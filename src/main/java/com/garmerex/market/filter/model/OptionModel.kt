package com.garmerex.market.filter.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One choosable option (a filter value, a sort order, a language): its id and shown title. The
 * market's filters use id -1 for "all". enabled marks an option the user may drop.
 */
class OptionModel(var id: Int, var title: String?) : Parcelable {

    var enabled: Boolean = true

    constructor(source: Parcel) : this(source.readInt(), source.readString()) {
        enabled = source.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents() = 0

    override fun toString(): String = title ?: ""

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionModel> = object : Parcelable.Creator<OptionModel> {
            override fun createFromParcel(source: Parcel): OptionModel = OptionModel(source)
            override fun newArray(size: Int): Array<OptionModel?> = arrayOfNulls(size)
        }
    }
}
