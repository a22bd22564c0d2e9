/*
 * Parcelable pair of two ints, id and imageId, held in EditableAdvert.imageDeleted; both are
 * written and read back in that order.
 */
package com.garmerex.market.ui.create.model

import android.os.Parcel
import android.os.Parcelable

class ImageUploadedModel() : Parcelable {
    var id: Int = 0
    var imageId: Int = 0

    constructor(source: Parcel) : this() {
        id = source.readInt()
        imageId = source.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must stay id then imageId to match the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(imageId)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageUploadedModel> = object : Parcelable.Creator<ImageUploadedModel> {
            override fun createFromParcel(source: Parcel): ImageUploadedModel {
                return ImageUploadedModel(source)
            }

            override fun newArray(size: Int): Array<ImageUploadedModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
