/*
 * Holds one market listing as mutable fields, sends it between Android components as a Parcelable,
 * and builds image URLs from it. mMode chooses the URL path: MODE_ADVERT uses the advert image
 * path, any other mode uses the buy-request path, and MODE_PREVIEW skips URLs and returns the
 * prefilled image strings. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Setting mMode also overwrites mRealMode, so mRealMode can differ from
 * mMode only if it is assigned after mMode, which is what the Parcel constructor does.
 */
package com.garmerex.market.ui.adverts.loader.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

open class AdvertModel : Parcelable {

    var text: String = ""
    var msisdn: String = ""
    var contactMsisdn: String = ""
    var contactName: String = ""
    var imageIdList: String? = ""
    var title: String = ""
    var name: String = ""
    var subcategory: String = ""
    var category: String = ""
    var location: String = ""
    var date: String = ""
    var advertisedTo: String = ""
    var mPrefilledImages: Array<String> = emptyArray()
    var id: Int = 0
    var imageId: Int = 0
    // An expired advert always reports itself as inactive
    var status: String? = null
        get() {
            // A null status stays null even when the advert has expired, so isActive still treats
            // it as active.
            if (field != null && expired) {
                return STATUS_INACTIVE
            }

            return field
        }
    var price: Double = 0.0
    var unreadMessagesCount: Int = 0
    var conversationId: Long = 0
    var categoryIconId = 0
    var paid: Boolean = false
    var locationId: Long = 0
    var categoryId: Long = 0
    var subcategoryId: Long = 0
    var favourite: Boolean = false
    var isOwner: Boolean = false
    var expired = false

    @Expose
    var mMode = 0
        set(value) {
            field = value

            // Every assignment to mMode resets mRealMode to the same value, so a different
            // mRealMode must be assigned after mMode.
            mRealMode = field
        }

    @Expose
    var mRealMode = 0
    var subcategoryIconId: Long = 0
    var negotiablePrice: Boolean = false

    constructor()

    /**
     * Reads fields in the same order that writeToParcel writes them. Null strings become "",
     * except status, which keeps null. Booleans count as true only when the stored int is 1, and
     * negotiablePrice is read from a single byte.
     */
    constructor(source: Parcel) : this() {
        id = source.readInt()
        imageId = source.readInt()
        status = source.readString()
        text = source.readString() ?: ""
        price = source.readDouble()
        msisdn = source.readString() ?: ""
        contactMsisdn = source.readString() ?: ""
        contactName = source.readString() ?: ""
        imageIdList = source.readString() ?: ""
        title = source.readString() ?: ""
        name = source.readString() ?: ""
        subcategory = source.readString() ?: ""
        unreadMessagesCount = source.readInt()
        conversationId = source.readLong()
        categoryIconId = source.readInt()
        category = source.readString() ?: ""
        location = source.readString() ?: ""
        paid = source.readInt() == 1
        date = source.readString() ?: ""
        // mMode is read before mRealMode on purpose: the mMode setter overwrites mRealMode, and
        // the later read restores the value that was parcelled.
        mMode = source.readInt()
        locationId = source.readLong()
        categoryId = source.readLong()
        subcategoryId = source.readLong()
        mPrefilledImages = source.createStringArray() ?: emptyArray()
        favourite = source.readInt() == 1
        isOwner = source.readInt() == 1
        expired = source.readInt() == 1
        mRealMode = source.readInt()
        advertisedTo = source.readString() ?: ""
        subcategoryIconId = source.readLong()
        negotiablePrice = source.readByte().toInt() == 1
    }

    /**
     * Only MODE_ADVERT selects the advert path; MODE_PREVIEW and MODE_BUY_REQUEST both use the
     * buy-request path. For example, mMode 1 and imageId 42 give the base link followed by
     * customer/market/advert/image/load/42.
     */
    fun getPreviewImage(): String {
        return when (mMode) {
            MODE_ADVERT ->
                getBaseLink() + "customer/market/advert/image/load/" + imageId
            else -> getPreviewImageBuyRequest()
        }
    }

    fun getPreviewImage(id: String): String {
        return getBaseLink() + "customer/market/advert/image/load/" + id
    }

    fun getPreviewImageBuyRequest(): String {
        return getBaseLink() + "customer/market/buy/request/image/load/" + imageId
    }

    fun getPreviewImageBuyRequest(id: String): String {
        return getBaseLink() + "customer/market/buy/request/image/load/" + id
    }

    protected fun getBaseLink(): String {
        return "https://market-api.example/service/"
    }

    /**
     * Outside preview mode, the list starts with the primary imageId when it is non-zero. It then
     * adds each non-empty id from the comma-separated imageIdList, skipping any id equal to
     * imageId so the primary image is not repeated. For example, imageId 5 and imageIdList
     * "5,7,,9" give links for 5, 7 and 9. Repeats of other ids are kept, and a null imageIdList
     * yields only the primary link. In preview mode, mPrefilledImages is copied as is.
     */
    fun prepareImageLinks(): List<String> {
        val imageIds: List<String>?
        val images: MutableList<String>

        if (mMode != MODE_PREVIEW) {
            imageIds = imageIdList?.split(",".toRegex())
            images = ArrayList()

            if (imageId != 0) {
                images.add(getPreviewByMode(imageId.toString()))
            }

            imageIds?.forEach {
                if (it.isNotEmpty()) {
                    if (it != imageId.toString()) {
                        images.add(getPreviewByMode(it))
                    }
                }
            }
        } else {
            images = ArrayList<String>()
            images.addAll(mPrefilledImages)
        }

        return images
    }

    /**
     * Uses the same mode split as getPreviewImage, so each link in prepareImageLinks uses the same
     * path as the main preview.
     */
    private fun getPreviewByMode(id: String?): String {
        return when (mMode) {
            MODE_ADVERT -> getPreviewImage(id!!)
            else -> getPreviewImageBuyRequest(id!!)
        }
    }

    /**
     * Field order must match the Parcel constructor exactly. status is read through its getter, so
     * an expired advert with a non-null status is written as INACTIVE and stays INACTIVE when read
     * back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(imageId)
        writeString(status)
        writeString(text)
        writeDouble(price)
        writeString(msisdn)
        writeString(contactMsisdn)
        writeString(contactName)
        writeString(imageIdList)
        writeString(title)
        writeString(name)
        writeString(subcategory)
        writeInt(unreadMessagesCount)
        writeLong(conversationId)
        writeInt(categoryIconId)
        writeString(category)
        writeString(location)
        writeInt((if (paid) 1 else 0))
        writeString(date)
        writeInt(mMode)
        writeLong(locationId)
        writeLong(categoryId)
        writeLong(subcategoryId)
        writeStringArray(mPrefilledImages)
        writeInt((if (favourite) 1 else 0))
        writeInt((if (isOwner) 1 else 0))
        writeInt((if (expired) 1 else 0))
        writeInt(mRealMode)
        writeString(advertisedTo)
        writeLong(subcategoryIconId)
        writeByte(if (negotiablePrice) 1.toByte() else 0.toByte())
    }

    override fun describeContents() = 0

    /**
     * A missing status counts as active; otherwise only APPROVED does. Because of the status
     * getter, an expired advert with a status always returns false.
     */
    fun isActive(): Boolean {
        return if (status != null) status == STATUS_APPROVED else true
    }

    /**
     * status, unreadMessagesCount, conversationId and isOwner are not compared, so two models that
     * differ only in these fields are equal. mPrefilledImages is compared by content, not by array
     * identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertModel) return false

        if (id != other.id) return false
        if (imageId != other.imageId) return false
        if (text != other.text) return false
        if (price != other.price) return false
        if (msisdn != other.msisdn) return false
        if (contactMsisdn != other.contactMsisdn) return false
        if (contactName != other.contactName) return false
        if (imageIdList != other.imageIdList) return false
        if (title != other.title) return false
        if (name != other.name) return false
        if (subcategory != other.subcategory) return false
        if (category != other.category) return false
        if (location != other.location) return false
        if (locationId != other.locationId) return false
        if (categoryId != other.categoryId) return false
        if (categoryIconId != other.categoryIconId) return false
        if (subcategoryId != other.subcategoryId) return false
        if (paid != other.paid) return false
        if (expired != other.expired) return false
        if (favourite != other.favourite) return false
        if (date != other.date) return false

        if (mMode != other.mMode) return false
        if (advertisedTo != other.advertisedTo) return false
        if (mRealMode != other.mRealMode) return false
        if (subcategoryIconId != other.subcategoryIconId) return false
        if (negotiablePrice != other.negotiablePrice) return false
        if (!mPrefilledImages.contentEquals(other.mPrefilledImages)) return false

        return true
    }

    /**
     * Combines a subset of the fields that equals compares, using the usual multiply-by-31 scheme.
     * Equal models therefore still hash the same. The array is hashed by content to match
     * contentEquals.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + imageId
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (price.hashCode())
        result = 31 * result + (msisdn?.hashCode() ?: 0)
        result = 31 * result + (contactMsisdn?.hashCode() ?: 0)
        result = 31 * result + (contactName?.hashCode() ?: 0)
        result = 31 * result + (imageIdList?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (subcategory?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (locationId?.hashCode() ?: 0)
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + categoryIconId
        result = 31 * result + (subcategoryId?.hashCode() ?: 0)
        result = 31 * result + (paid?.hashCode() ?: 0)
        result = 31 * result + (expired?.hashCode() ?: 0)
        result = 31 * result + favourite.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + mMode
        result = 31 * result + mPrefilledImages.contentHashCode()
        result = 31 * result + advertisedTo.hashCode()
        result = 31 * result + mRealMode
        result = 31 * result + (subcategoryIconId?.hashCode() ?: 0)
        return result
    }

    /**
     * The MODE_ constants are the values read from mMode and mRealMode. The ADVERT_TYPE_ and
     * STATUS_ strings are the values that status is compared against.
     */
    companion object {
        const val ADVERT_TYPE_ADVERTISEMENT = "ADVERTISEMENT"
        const val ADVERT_TYPE_BUY_REQUEST = "BUY_REQUEST"
        const val STATUS_INACTIVE = "INACTIVE"
        const val STATUS_PENDING = "PENDING"
        const val STATUS_APPROVED = "APPROVED"
        const val STATUS_REJECTED = "REJECTED"
        const val STATUS_ACTIVE = "ACTIVE"
        const val MODE_PREVIEW: Int = -1
        const val MODE_ADVERT: Int = 1
        const val MODE_BUY_REQUEST: Int = 2

        @JvmField
        val CREATOR: Parcelable.Creator<AdvertModel> = object : Parcelable.Creator<AdvertModel> {
            // Delegates to the Parcel constructor, which must read fields in the same order as
            // writeToParcel.
            override fun createFromParcel(source: Parcel): AdvertModel = AdvertModel(source)
            override fun newArray(size: Int): Array<AdvertModel?> = arrayOfNulls(size)
        }
    }

}
