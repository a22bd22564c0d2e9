/*
 * Holds one conversation as Gson reads it from the JSON keys given in SerializedName, plus
 * mStrDate, a display string filled in after parsing. A model can also be built from an
 * AdvertModel. It is passed through a Parcel in a fixed field order that the Parcel constructor
 * reads back in the same order. equals and hashCode cover the same ten fields, so equal models
 * hash alike and list diffing notices a change in any field.
 */
package com.garmerex.market.ui.mymessage.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.garmerex.market.ui.adverts.loader.model.AdvertModel

class ConversationModel() : Parcelable {
    @SerializedName("receiver")
    var mReceiver: String = ""

    @SerializedName("sender")
    var mSender: String = ""

    @SerializedName("type")
    var type: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("date")
    var date: String = ""

    /**
     * This field has no SerializedName, so Gson would match it by its field name;
     * ConversationLoader sets it from date after parsing.
     */
    @Expose
    var mStrDate: String = ""

    @SerializedName("id")
    var mId: Int = 0

    /**
     * Null here makes the adapter show the photo label instead of message text.
     */
    @SerializedName("text")
    var mLastMessage: String? = null

    @SerializedName("advertId")
    var advertId: Int = 0

    @SerializedName("unreadMessageCount")
    var unreadMessageCount: Int = 0

    /**
     * An mMode of 1 gives type "ADVERTISEMENT" and any other value, for example 2, gives
     * "BUY_REQUEST". mStrDate receives the raw date string without formatting, and mLastMessage is
     * set to "" rather than null.
     */
    constructor(source: AdvertModel) : this() {
        mId = source.conversationId.toInt()
        mReceiver = source.msisdn
        mLastMessage = ""
        type = if (source.mMode == 1) "ADVERTISEMENT" else "BUY_REQUEST"
        title = source.title
        date = source.date
        mStrDate = source.date
        advertId = source.id
        unreadMessageCount = source.unreadMessagesCount
    }

    /**
     * Fields are read as one int, six strings and two ints, which must match writeToParcel
     * exactly. A null mLastMessage that was written comes back here as "".
     */
    constructor(source: Parcel) : this() {
        mId = source.readInt()
        mReceiver = source.readString() ?: ""
        mLastMessage = source.readString() ?: ""
        type = source.readString() ?: ""
        title = source.readString() ?: ""
        date = source.readString() ?: ""
        mStrDate = source.readString() ?: ""
        advertId = source.readInt()
        unreadMessageCount = source.readInt()
    }

    /**
     * Changing this order or adding a field also requires the same change in the Parcel
     * constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(mId)
        writeString(mReceiver)
        writeString(mLastMessage)
        writeString(type)
        writeString(title)
        writeString(date)
        writeString(mStrDate)
        writeInt(advertId)
        writeInt(unreadMessageCount)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationModel) return false

        if (mId != other.mId) return false
        if (mReceiver != other.mReceiver) return false
        if (mSender != other.mSender) return false
        if (mLastMessage != other.mLastMessage) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (date != other.date) return false
        if (advertId != other.advertId) return false
        if (mStrDate != other.mStrDate) return false
        if (unreadMessageCount != other.unreadMessageCount) return false

        return true
    }

    /**
     * Each field is folded in with the multiplier 31. A null mLastMessage contributes 0.
     */
    override fun hashCode(): Int {
        var result = mId
        result = 31 * result + mReceiver.hashCode()
        result = 31 * result + mSender.hashCode()
        result = 31 * result + (mLastMessage?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + advertId
        result = 31 * result + mStrDate.hashCode()
        result = 31 * result + unreadMessageCount
        return result
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationModel> = object : Parcelable.Creator<ConversationModel> {
            override fun createFromParcel(source: Parcel): ConversationModel {
                return ConversationModel(source)
            }

            // The array starts filled with nulls, which the Parcelable framework fills as it reads
            // elements.
            override fun newArray(size: Int): Array<ConversationModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
