/*
 * Picasso transformation that rotates a decoded bitmap upright using the EXIF orientation stored
 * in the image at a URI. Each transform call reads the orientation again through the companion
 * helper, then returns either the untouched source or a rotated copy. key embeds the URI so
 * Picasso caches results per image rather than sharing them.
 */
package com.mitarel.shirkadaapp.core.picasso

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.squareup.picasso.Transformation
import java.io.FileNotFoundException

class ExifTransformation(internal val context: Context, internal val uri: Uri) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val orientation = getExifOrientation(context, uri)

        // Zero covers both an upright image and an orientation that could not be read, so the
        // source is returned as is.
        if (orientation != 0) {
            val matrix = Matrix()
            matrix.preRotate(orientation.toFloat())
            val result =
                Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
            // createBitmap can hand back the source itself; it is recycled only when a new bitmap
            // replaced it, as Picasso expects.
            if (result != source) {
                source.recycle()
            }
            return result
        }

        return source
    }

    override fun key() = "documentExifTransform($uri)"

    companion object {
        fun getExifOrientation(context: Context, photoUri: Uri): Int {
            var degree = 0
            // Other schemes, such as http, yield 0 without opening a stream.
            if (photoUri.scheme == ContentResolver.SCHEME_CONTENT || photoUri.scheme == ContentResolver.SCHEME_FILE) {
                val inputStream = try {
                    context.contentResolver.openInputStream(photoUri)
                } catch (e: FileNotFoundException) {
                    null
                }
                if (inputStream != null) {
                    val exif = ExifInterface(inputStream)
                    val orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                    // Mirrored or transposed orientations match no branch and leave degree at 0.
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                        ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                        ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                    }
                    inputStream.close()
                }
            }
            return degree
        }
    }
}
