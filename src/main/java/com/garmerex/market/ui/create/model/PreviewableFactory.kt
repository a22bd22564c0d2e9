/*
 * Turns a path text into a Previewable, choosing a local image, a mock placeholder or a remote
 * image by the form of the text.
 */
package com.garmerex.market.ui.create.model

import android.net.Uri

class PreviewableFactory {

    companion object {
        fun preparePreview(path: String, currentState: EditableAdvert?): Previewable {
            return if (path.lastIndexOf("content:") == 0) {
                val uri = Uri.parse(path)
                LocalImage(uri)
            } else if (path == "mock://") {
                MockPreview()
            } else {
                RemoteImage(path)
            }
        }
    }

}
