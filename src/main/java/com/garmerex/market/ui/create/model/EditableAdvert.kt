/*
 * Mutable, parcelable form of an advert being created or edited. createEditable copies an
 * AdvertModel into it and splits the comma-separated image ids into ImageUploadModel entries, with
 * the main image first. createNewEntity starts an empty one with a given mode. makePreview turns
 * the current state back into an AdvertModel for display. writeToParcel and the private Parcel
 * constructor must handle the fields in exactly the same order and types, so any added field has
 * to be written and read at the same position in both.
 */
package com.garmerex.market.ui.create.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.garmerex.market.ui.adverts.loader.model.AdvertModel
import com.garmerex.market.utils.Utils
import java.util.Date

class EditableAdvert private constructor() : Parcelable {
    /**
     * Stays NEW_ONE unless createEditable copies an id from an existing AdvertModel.
     */
    var id: Long = NEW_ONE
    /**
     * Nullable on purpose: isActive treats a null status the same as APPROVED.
     */
    var status: String? = null
    var description: String = ""
    var price: Double = 0.toDouble()
    var msisdn: String = ""
    var contactMsisdn: String = ""
    var contactName: String = ""
    var imageIdList: ArrayList<ImageUploadModel> = ArrayList()
    var title: String = ""
    var name: String = ""
    /**
     * 1 selects getPreviewImage for image URLs; any other value selects getPreviewImageBuyRequest,
     * both in makePreview and in createEditable.
     */
    var mMode: Int = 0
    /**
     * Set from the source advert's mode in createEditable; makePreview copies mMode, not this
     * field, into the preview's mRealMode.
     */
    var mRealMode: Int = 0
    var mainImage: Int = 0
    /**
     * Options start with id -1 and an empty label; they can become null after unparcelling, so
     * readers use safe calls.
     */
    var subcategory: Option? = Option(-1, "")
    var category: Option? = Option(-1, "")
    var location: Option? = Option(-1, "")
    var imageDeleted: ArrayList<ImageUploadedModel> = ArrayList()
    var token: String = ""
    var expired: Boolean = false
    var negotiable: Boolean = false

    /**
     * Reads fields in the exact order writeToParcel writes them; a null string becomes an empty
     * string, except status, which keeps its null.
     */
    private constructor(source: Parcel) : this() {
        id = source.readLong()
        status = source.readString()
        description = source.readString() ?: ""
        price = source.readDouble()
        msisdn = source.readString() ?: ""
        contactMsisdn = source.readString() ?: ""
        contactName = source.readString() ?: ""
        source.readTypedList(imageIdList, ImageUploadModel.CREATOR)
        title = source.readString() ?: ""
        name = source.readString() ?: ""
        mMode = source.readInt()
        mainImage = source.readInt()
        category = source.readParcelable(Option::class.java.classLoader)
        subcategory = source.readParcelable(Option::class.java.classLoader)
        location = source.readParcelable(Option::class.java.classLoader)
        source.readTypedList(imageDeleted, ImageUploadedModel.CREATOR)
        expired = source.readInt() == 1
        token = source.readString() ?: ""
        mRealMode = source.readInt()
        // negotiable travels as a byte while expired uses an int, so both sides must keep these
        // widths.
        negotiable = source.readByte() == 1.toByte()
    }

    fun hasImages(): Boolean {
        return imageIdList.size > 0
    }

    /**
     * Builds a display model from the current edit state, with mMode forced to -1 and the editing
     * mode moved into mRealMode. The date is the current time formatted by Utils, or empty when no
     * context is given. Each image gives one entry: a local mImageUri is used as its string,
     * otherwise the server id goes through the mode-dependent preview URL. For example, one
     * uploaded id 42 plus one picked content Uri yields two entries in list order.
     */
    fun makePreview(context: Context?): AdvertModel {
        val model = AdvertModel()
        model.mMode = -1
        model.mRealMode = mMode
        model.status = status
        model.date = if (context == null) "" else Utils.formatTime(context, Date().time) ?: ""
        model.text = description
        model.price = price
        model.msisdn = msisdn
        model.contactMsisdn = contactMsisdn
        model.contactName = contactName
        model.title = title
        model.name = name
        model.subcategory = subcategory?.label ?: ""
        model.category = category?.label ?: ""
        model.location = location?.label ?: ""
        model.negotiablePrice = negotiable
        // A missing subcategory or icon gives 0.
        model.subcategoryIconId = subcategory?.icon?.toLong() ?: 0L
        val images = ArrayList<String>()
        for (im in imageIdList) {
            if (im.mImageUri == null) {
                if (mMode == 1) {
                    images.add(model.getPreviewImage(im.mImageId.toString()))
                } else
                    images.add(model.getPreviewImageBuyRequest(im.mImageId.toString()))
            } else {
                images.add(im.mImageUri?.toString() ?: "")
            }
        }
        model.mPrefilledImages = images.toTypedArray()
        return model
    }

    /**
     * A new advert with no status yet counts as active.
     */
    fun isActive(): Boolean {
        return status == null || status == "APPROVED"
    }


    /**
     * The Parcel constructor mirrors this write order; changing either one alone corrupts every
     * field read after the change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(status)
        dest.writeString(description)
        dest.writeDouble(price)
        dest.writeString(msisdn)
        dest.writeString(contactMsisdn)
        dest.writeString(contactName)
        dest.writeTypedList(imageIdList)
        dest.writeString(title)
        dest.writeString(name)
        dest.writeInt(mMode)
        dest.writeInt(mainImage)
        dest.writeParcelable(category, flags)
        dest.writeParcelable(subcategory, flags)
        dest.writeParcelable(location, flags)
        dest.writeTypedList(imageDeleted)
        dest.writeInt(if (expired) 1 else 0)
        dest.writeString(token)
        dest.writeInt(mRealMode)
        dest.writeByte(if (negotiable) 1.toByte() else 0.toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Long.MIN_VALUE serves as the id of an advert not built from an existing one.
         */
        const val NEW_ONE = Long.MIN_VALUE

        @JvmField
        val CREATOR: Parcelable.Creator<EditableAdvert> = object : Parcelable.Creator<EditableAdvert> {
            override fun createFromParcel(source: Parcel): EditableAdvert {
                return EditableAdvert(source)
            }

            override fun newArray(size: Int): Array<EditableAdvert?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Starts from createEditable(null), so only the mode is set and all other fields keep
         * their defaults.
         */
        fun createNewEntity(type: Int): EditableAdvert {
            val entity = createEditable(null)
            entity.mMode = type
            return entity
        }

        /**
         * Copies an existing advert into an editable one; with null it returns a blank entity with
         * mode 1.
         */
        fun createEditable(advert: AdvertModel?): EditableAdvert {
            val editableAdvert = EditableAdvert()
            editableAdvert.mMode = 1
            if (advert != null) {
                editableAdvert.id = advert.id.toLong()
                editableAdvert.mRealMode = advert.mMode
                editableAdvert.status = advert.status
                editableAdvert.title = advert.title
                editableAdvert.description = advert.text
                editableAdvert.price = advert.price
                editableAdvert.msisdn = advert.msisdn
                editableAdvert.contactMsisdn = advert.contactMsisdn
                editableAdvert.contactName = advert.contactName
                editableAdvert.mMode = advert.mMode
                editableAdvert.mainImage = advert.imageId
                editableAdvert.expired = advert.expired
                editableAdvert.negotiable = advert.negotiablePrice

                val mainImage = ImageUploadModel()
                // An imageId of 0 adds no main entry, so mainImage.mImageId stays null and no id
                // is skipped in the loop below.
                if (advert.imageId != 0) {
                    mainImage.advertId = advert.id
                    mainImage.isMain = true
                    mainImage.mImageId = advert.imageId.toString()
                    if (advert.mMode == 1)
                        mainImage.mUrl = advert.getPreviewImage(advert.imageId.toString())
                    else
                        mainImage.mUrl = advert.getPreviewImageBuyRequest(advert.imageId.toString())
                    editableAdvert.imageIdList.add(mainImage)
                }

                val imageIdList = editableAdvert.imageIdList
                advert.imageIdList?.apply {
                    // Example: imageIdList "5,7,,9" with imageId 7 gives entries 7 (main), 5, 9;
                    // the empty piece is dropped and 7 is not added twice.
                    for (imId in this.split(",")) {
                        if (!TextUtils.isEmpty(imId)) {
                            // Skip the main image, it has already been added above
                            if (mainImage.mImageId != imId) {
                                val iModel = ImageUploadModel()
                                iModel.advertId = advert.id
                                iModel.isMain = advert.imageId.toString() == imId
                                iModel.mImageId = imId
                                if (advert.mMode == 1)
                                    iModel.mUrl = advert.getPreviewImage(imId)
                                else
                                    iModel.mUrl = advert.getPreviewImageBuyRequest(imId)
                                imageIdList.add(iModel)
                            }
                        }
                    }
                }

                // Each Option pairs the advert's id with its label, replacing the -1 defaults.
                editableAdvert.location = Option(advert.locationId, advert.location)
                editableAdvert.category = Option(advert.categoryId, advert.category)
                editableAdvert.subcategory = Option(advert.subcategoryId, advert.subcategory)

            }
            return editableAdvert
        }
    }

}
