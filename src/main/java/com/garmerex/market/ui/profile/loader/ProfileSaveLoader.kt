/*
 * Saves the user's profile as a batch of up to three network operations: saving location and name,
 * fetching the profile back, and uploading an avatar. getQuery turns each id from getOperationIds
 * into a request built from the Bundle. It returns no query for the avatar when no path is given
 * or the image cannot be encoded. isExpectedResult defines which outcome counts for each id, and
 * onSuccess places the fetched profile into the result model. The avatar goes through a two-pass
 * decode, subsampling toward 128 pixels, EXIF rotation, PNG compression and Base64 encoding.
 */
package com.garmerex.market.ui.profile.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64

import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.picasso.ExifTransformation
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.pagination.loader.BasePaginationBatchLoader
import com.garmerex.market.ui.profile.loader.model.Profile
import com.garmerex.market.ui.profile.loader.model.ProfileAvatar
import com.garmerex.market.ui.profile.loader.model.ProfileSaveArg

import java.io.ByteArrayOutputStream

import retrofit2.Response

class ProfileSaveLoader(context: Context, args: Bundle?, api: MyMarketRepository, private val proxy:
ProfileProxy, tokenDispatcher: AbsTokenDispatcher) : BasePaginationBatchLoader<Profile>(context, args,
        api, tokenDispatcher) {

    companion object {
        const val BUNDLE_LOCATION = "LOCATION"
        const val BUNDLE_NAME = "NAME"
        const val BUNDLE_AVATAR_PATH = "BUNDLE_AVATAR_PATH"
    }

    override fun getOperationIds(): Array<String> {
        return arrayOf("profile-save", "profile-fetch", "profile-avatar-save")
    }

    override fun getQuery(id: String, args: Bundle?): AbsBaseNetBatchLoader.NetworkQuery<*>? {
        when(id) {
            "profile-save" -> {
                val param = ProfileSaveArg().apply {
                    // A missing location becomes 0. A missing or empty name falls back to the name
                    // held by the proxy.
                    locationId = args?.getInt(BUNDLE_LOCATION, 0) ?: 0
                    name = args?.getString(BUNDLE_NAME, "") ?: ""
                    if (this.name.isEmpty())
                        this.name = proxy.name
                }
                return NetworkQuery(mMarketApi.saveProfile(profileSaveArg = param))
            }
            "profile-fetch" -> return NetworkQuery(mMarketApi.getProfile())
            "profile-avatar-save" -> {
                // Without a path, no avatar request is built for this id.
                val avatarPath = args?.getString(BUNDLE_AVATAR_PATH) ?: return null
                val avatar = ProfileAvatar().apply {
                    picture = prepareScaledBitmap(avatarPath)
                    // This return leaves getQuery itself, not just the apply block, because the
                    // apply lambda is inline.
                    if (TextUtils.isEmpty(picture))
                        return null
                }
                return NetworkQuery(mMarketApi.uploadAvatar(avatar = avatar))
            }
        }
        return null
    }

    /**
     * Save and avatar upload succeed with an empty body, so null data is expected. The fetch must
     * return data.
     */
    override fun isExpectedResult(key: String?, data: Any?): Boolean {
        when (key) {
            "profile-save" -> return data == null
            "profile-fetch" -> return data != null
            "profile-avatar-save" -> return data == null
        }
        return super.isExpectedResult(key, data)
    }

    override fun onSuccess(key: String?, model: BaseResultModel<Profile>?, data: Any?, response:
    Response<out BaseResultModel<*>>?): BaseResultModel<Profile> {
        // Only the fetch result carries a profile. For the other ids the model's data is left as
        // it is.
        if (key == "profile-fetch")
            model?.data = getData(data)
        return super.onSuccess(key, model, data, response)
    }

    private fun prepareScaledBitmap(avatarPath: String): String {
        var avatar = ""
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            val uri = Uri.parse(avatarPath)
            // The first pass only reads the image size into options and returns no bitmap. The
            // stream is consumed, so the second pass opens the URI again.
            context?.contentResolver?.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            // A 200x100 image gives ratios round(100/128)=1 and round(200/128)=2, so the sample
            // size is min(1,2)=1 and the image is decoded at full size.
            options.inSampleSize = calculateInSampleSize(options, 128, 128)
            options.inJustDecodeBounds = false
            options.outHeight = 128
            options.outWidth = 128
            var tempBitmap = context?.contentResolver?.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it, null, options) }
            // A nonzero EXIF orientation is applied by rotation, so the uploaded image comes out
            // upright. For example, 90 turns a 640x480 bitmap into 480x640.
            val degree = ExifTransformation.getExifOrientation(context, uri)
            if (tempBitmap != null)
                bitmap = if (degree != 0) rotate(tempBitmap, degree) else tempBitmap
            if (bitmap == null)
                // An empty string marks failure; getQuery then returns null for the avatar.
                return avatar
            val byteArrayOutputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val byteArr = byteArrayOutputStream.toByteArray()
            avatar = Base64.encodeToString(byteArr, Base64.NO_WRAP)
            // The PNG bytes have already been copied out, so the bitmap can be recycled here.
            bitmap.recycle()
        } catch (e: Exception) {
            // Any failure is only logged, and avatar keeps its last value, usually empty.
            e.printStackTrace()
        }
        return avatar;
    }

    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = Math.min(heightRatio, widthRatio)
        }
        return inSampleSize
    }

    fun rotate(bitmap: Bitmap, degree: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height

        val mtx = Matrix()
        mtx.postRotate(degree.toFloat())

        // The filter flag smooths the rotated pixels. The result is a new bitmap, and the input is
        // left as it was.
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true)
    }
}
