/*
 * Represents an already-uploaded image by its preview text. It derives a numeric item id from the
 * final path segment and returns that id as its raw path.
 */
package com.garmerex.market.ui.create.model

class RemoteImage(private val mPreview: String) : Previewable {

    private var mImageUploadModel: ImageUploadModel? = null
    private val mItem: Int
    private var mIsMain: Boolean = false

    override fun isMain(): Boolean {
        return mImageUploadModel?.isMain ?: mIsMain
    }

    override fun getPreview(): String {
        return mPreview
    }

    override fun getRawPath(): String {
        return mItem.toString()
    }

    override fun isMock(): Boolean {
        return false
    }

    /**
     * The primary constructor, including init, runs before the upload model is attached.
     */
    constructor(id: String, imageUploadModel: ImageUploadModel) : this(id) {
        mImageUploadModel = imageUploadModel
    }

    init {
        // The numeric item id is the last path segment of the preview
        val index = mPreview.lastIndexOf("/")
        val name = (if (index != -1) mPreview.substring(index + 1) else "")

        // For a preview ending in /42 the id is 42, and with no slash or a trailing slash it stays
        // 0. A non-numeric segment makes parseInt throw NumberFormatException.
        var mItem = 0
        if (name.isNotEmpty()) {
            mItem = Integer.parseInt(name)
        }
        this.mItem = mItem
    }

    override fun setMain(status: Boolean) {
        mIsMain = status
    }
}
