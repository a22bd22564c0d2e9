/*
 * A message to upload, passed between Android components as a Parcelable. writeToParcel writes
 * text, advertId, type, receiver and images in that order, and the Parcel constructor reads them
 * back in the same order. The two must change together.
 */
package com.garmerex.market.ui.chat.model

import android.os.Parcel
import android.os.Parcelable

class MessageUploadModel() : Parcelable {
    var text: String? = null
    var advertId: Int = 0
    var type: String = ""
    var receiver: String = ""
    var images: Array<String>? = null

    constructor(source: Parcel) : this() {
        // A null text that was written out is read back as "", not as null.
        text = source.readString() ?: ""
        advertId = source.readInt()
        type = source.readString() ?: ""
        receiver = source.readString() ?: ""
        images = source.createStringArray()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeInt(advertId)
        writeString(type)
        writeString(receiver)
        writeStringArray(images)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageUploadModel> = object : Parcelable.Creator<MessageUploadModel> {
            override fun createFromParcel(source: Parcel): MessageUploadModel = MessageUploadModel(source)
            override fun newArray(size: Int): Array<MessageUploadModel?> = arrayOfNulls(size)
        }
    }
}
