/*
 * Holds four OptionModel choices for an advert list and carries them across a Parcel.
 * writeToParcel writes category, subcategory, location and sortBy in that order. The Parcel
 * constructor reads them back in the same order with OptionModel's class loader, and a null read
 * from the parcel leaves that field's -1 default in place. CREATOR is the static field Android
 * uses to rebuild the model.
 */
package com.garmerex.market.filter.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The filters of an advert list: category, subcategory, location and sort order. Each starts at
 * id -1, which means "not chosen" (all).
 */
class FilterModel() : Parcelable {
    var category: OptionModel = OptionModel(-1, "")
    var subCategory: OptionModel = OptionModel(-1, "")
    var location: OptionModel = OptionModel(-1, "")
    var sortBy: OptionModel = OptionModel(-1, "")

    /**
     * Calls this() first, so every field already holds its default before the reads replace it.
     */
    constructor(source: Parcel) : this() {
        category = source.readParcelable(OptionModel::class.java.classLoader) ?: category
        subCategory = source.readParcelable(OptionModel::class.java.classLoader) ?: subCategory
        location = source.readParcelable(OptionModel::class.java.classLoader) ?: location
        sortBy = source.readParcelable(OptionModel::class.java.classLoader) ?: sortBy
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(category, flags)
        parcel.writeParcelable(subCategory, flags)
        parcel.writeParcelable(location, flags)
        parcel.writeParcelable(sortBy, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterModel> = object : Parcelable.Creator<FilterModel> {
            override fun createFromParcel(source: Parcel): FilterModel = FilterModel(source)
            override fun newArray(size: Int): Array<FilterModel?> = arrayOfNulls(size)
        }
    }
}
