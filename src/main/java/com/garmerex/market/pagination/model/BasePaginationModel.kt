package com.garmerex.market.pagination.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mitarel.shirkadaapp.core.BaseSomnetNetworkModel

open class BasePaginationModel<Model> : BaseSomnetNetworkModel() {

    /**
     * Filled by Gson from the response, then emptied by moveToCollection.
     */
    @SerializedName("items")
    var data: Array<Model>? = null
        internal set

    @SerializedName("pageNumber")
    private var mPageNumber: Int = 0

    @SerializedName("totalSize")
    var size: Int = 0

    @Expose
    internal var mData: MutableList<Model> = ArrayList()

    /**
     * collection of the loaded page; filled from the "items" array by moveToCollection
     *
     * @return current collection for last page request
     */
    var collection: MutableList<Model>
        get() = mData
        set(value) {
            this.mData = value
        }

    var receiver: String = ""

    /**
     * Appends the items to mData and clears data, so a second call adds nothing.
     */
    fun moveToCollection() {
        if (data != null) {
            mData.addAll(data!!.toList())
            data = null
        }
    }
}
