/*
 * Shared contract for advert image previews, where implementations override only what differs from
 * the defaults of empty path, empty Uri, not local, not main and not mock.
 */
package com.garmerex.market.ui.create.model

import android.net.Uri

interface Previewable {
    fun getPreview(): String

    fun getRawPath(): String {
        return ""
    }

    fun gePreviewUti(): Uri {
        return Uri.EMPTY
    }

    fun setMain(status: Boolean)

    fun isLocal(): Boolean {
        return false
    }

    fun isMain(): Boolean {
        return false
    }

    fun isMock(): Boolean {
        return false
    }
}
