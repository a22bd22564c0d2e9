/*
 * Sends a chat message for an advert. The typed text goes first as one comment, then each attached
 * image goes as its own comment, encoded as a Base64 JPEG. While a post is in flight, rows are
 * kept in the message content provider under the advert's messages URI. The finally block clears
 * every row under that URI whether the posts succeed or fail. Image preparation runs per image:
 * decode the bounds, pick a power-of-two sample size, decode, rotate by the EXIF orientation, then
 * compress.
 */
package com.garmerex.market.ui.chat.task

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.widget.Toast
import com.mitarel.shirkadaapp.core.picasso.ExifTransformation
import com.garmerex.market.R
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.provider.MessageContentProvider
import com.garmerex.market.ui.chat.model.MessageUploadModel
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Runnable whose run() does blocking network calls through execute(), so errors are reported
 * through a main-looper Handler instead of directly.
 */
class MessagePublisherTask(ctx: Context, private val mUploadModel: MessageUploadModel, private val mApi: MyMarketRepository) : Runnable {

    /**
     * The application context is kept so the task holds no reference to an Activity for as long as
     * it runs.
     */
    private val mContext: Context = ctx.applicationContext


    override fun run() {
        val messageContentValues = ContentValues()
        messageContentValues.put("message", mUploadModel.text)
        val uri: Uri = Uri.parse("content://" + MessageContentProvider.PROVIDER_URI_STR + "/messages/" + mUploadModel.advertId)
        try {
            // Keep a local copy of the message while it is being posted
            val messageUri = mContext.contentResolver.insert(uri, messageContentValues)
            val images: Array<String>? = mUploadModel.images
            // Images are cleared from the shared model so the first post carries only the text;
            // the local array keeps them for the loop below.
            mUploadModel.images = null
            val response = mApi.postComment(mUploadModel).execute()
            // A non-success HTTP code is turned into an exception, so a rejected post takes the
            // same toast path as a network failure.
            if (!response.isSuccessful) throw IOException("Comment post failed: " + response.code())
            if (messageUri != null) {
                mContext.contentResolver.delete(messageUri, null, null)
            }
            mUploadModel.text = null
            // Each image is posted as a separate comment
            images?.forEach {
                val image = MessageUploadModel()
                // The same ContentValues is reused, so the local row for an image holds its path
                // in place of the text.
                messageContentValues.put("message", it)
                mContext.contentResolver.insert(uri, messageContentValues)
                image.images = arrayOf(handleImage(it))
                image.receiver = mUploadModel.receiver
                image.advertId = mUploadModel.advertId
                image.type = mUploadModel.type
                mApi.postComment(image).execute()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The typed text has left the field, so the user is told that it was not sent.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(mContext, R.string.message_send_error, Toast.LENGTH_LONG).show()
            }
        } finally {
            // Deletes every row for this advert, not just the rows this run inserted, including
            // the text row when its post failed.
            mContext.contentResolver.delete(uri, null, null)
        }
    }

    private fun handleImage(imagePath: String): String {
        try {
            // Any failure, including the null decode in decodeSampledBitmapFromFile, is caught
            // here, and an empty string is returned instead of an exception.
            val uri = Uri.parse(imagePath)
            val bitmap = decodeSampledBitmapFromFile(720, 400, uri)
            ByteArrayOutputStream().apply {
                // The bitmap is recycled right after compressing, so it must not be used after
                // this point; NO_WRAP keeps the Base64 on one line.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
                bitmap.recycle()
                return Base64.encodeToString(toByteArray(), Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @Throws(IOException::class)
    fun decodeSampledBitmapFromFile(
             reqWidth: Int,
             reqHeight: Int,
             uri: Uri): Bitmap {

        var inputStream = mContext.contentResolver.openInputStream(uri)
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in, but the stream
        // is consumed, so it is reopened for the real decode.
        BitmapFactory.decodeStream(inputStream, null, options)

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        var bitmap: Bitmap? = null
        inputStream?.close()
        inputStream = mContext.contentResolver.openInputStream(uri)
        bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        inputStream?.close()
        // The orientation value is passed to postRotate as degrees; a value of 0 leaves the matrix
        // as identity, and createBitmap then copies without rotation.
        val orientation = ExifTransformation.getExifOrientation(mContext, uri)
        val matrix = Matrix()
        if (orientation != 0) matrix.postRotate(orientation.toFloat())
        return bitmap?.let { Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true) }!!
    }

    // Largest power of two that keeps both dimensions at or above the requested size
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Example: a 4000x3000 photo with reqWidth 720 and reqHeight 400 gives halves 2000 and
        // 1500. The loop goes 1→2→4 and stops because 1500/4=375 is below 400, so it returns 4 and
        // the image decodes at about 1000x750.
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) inSampleSize *= 2
        }

        return inSampleSize
    }

}
