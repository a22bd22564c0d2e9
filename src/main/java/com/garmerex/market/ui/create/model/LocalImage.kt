/*
 * Wraps a device content Uri as a Previewable that always reports itself local and gives the Uri
 * text as both its preview and its raw path.
 */
package com.garmerex.market.ui.create.model

import android.net.Uri

class LocalImage(private val mImageLocation: Uri?, private val mImageUploadModel: ImageUploadModel?) :
    Previewable {
    private var mIsMain: Boolean = false

    constructor(uri: Uri) : this(uri, null) {}

    override fun getPreview(): String {
        return mImageLocation.toString()
    }

    override fun gePreviewUti(): Uri {
        // A null location falls back to Uri.EMPTY, so callers always get a non-null Uri.
        return mImageLocation ?: Uri.EMPTY
    }

    override fun getRawPath(): String {
        return mImageLocation.toString()
    }

    override fun isLocal(): Boolean {
        return true
    }

    override fun isMain(): Boolean {
        // Main status comes from the upload model; without one the stored flag is used.
        return mImageUploadModel?.isMain ?: mIsMain
    }

    /**
     * This flag only affects isMain when no upload model is attached, which is always the case
     * after the single-argument constructor.
     */
    override fun setMain(status: Boolean) {
        mIsMain = status
    }
}
