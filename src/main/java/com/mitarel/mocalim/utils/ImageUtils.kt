package com.mitarel.mocalim.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ImageUtils {

    /**
     * Decodes a local image file, sampled down so that neither side exceeds maxSize; null when the
     * file cannot be read as an image.
     */
    fun getBitmap(path: String, maxSize: Int = 1024): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (bounds.outWidth / sample > maxSize || bounds.outHeight / sample > maxSize) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
