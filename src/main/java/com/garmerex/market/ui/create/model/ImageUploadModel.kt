/*
 * One advert image in the edit form. It is either already on the server (mImageId, mUrl) or picked
 * locally (mImageUri), is parcelled field by field, and is compared with a Previewable through
 * isMyImage.
 */
package com.garmerex.market.ui.create.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImageUploadModel() : Parcelable {

    /**
     * Gson maps the JSON key id to advertId and main to isMain.
     */
    @SerializedName("id")
    var advertId: Int = 0
    @SerializedName("main")
    var isMain: Boolean = false
    var image: String? = null
    var imageId: String = ""
    @Expose
    var mImageUri: Uri? = null
    @Expose
    var mImageId: String? = null
    @Expose
    var mUrl: String? = null

    /**
     * Reads in writeToParcel's order; null ids and URLs come back as empty strings, and an empty
     * URI string leaves mImageUri null.
     */
    constructor(source: Parcel) : this() {
        advertId = source.readInt()
        isMain = source.readInt() == 1
        image = source.readString() ?: ""
        val uriString = source.readString() ?: ""
        if (!TextUtils.isEmpty(uriString)) {
            mImageUri = Uri.parse(uriString)
        }
        mImageId = source.readString()
        mUrl = source.readString() ?: ""
    }

    fun isMyImage(prev: Previewable): Boolean {
        // Matches either by server id against the raw path or by local Uri string against the
        // preview.
        return mImageId == prev.getRawPath() || mImageUri?.toString() == prev.getPreview()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(advertId)
        dest.writeInt(if (isMain) 1 else 0)
        dest.writeString(image)
        dest.writeString(mImageUri?.toString() ?: "")
        dest.writeString(mImageId ?: "")
        dest.writeString(mUrl ?: "")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageUploadModel> = object : Parcelable.Creator<ImageUploadModel> {
            override fun createFromParcel(source: Parcel): ImageUploadModel {
                return ImageUploadModel(source)
            }

            override fun newArray(size: Int): Array<ImageUploadModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
