/*
 * Publishes a new advert or buy request, or applies edits to an existing one, on an IntentService
 * worker thread, and reports progress through a long-operation content provider row keyed
 * "publishing". handleAdvert inserts that row and checks that every local image still exists. It
 * then routes adverts whose id is Long.MIN_VALUE to publish and all others to edit. Both paths
 * call the repository synchronously, Base64-encode local images through handleImage, and rewrite
 * the row through one of the updateStatus overloads after each step. mPublishingState records how
 * far uploading got, so a thrown exception can be mapped to a failure status and message; mMode ==
 * 1 selects advert endpoints, and any other value selects buy-request endpoints.
 */
package com.garmerex.market.ui.create

import android.app.IntentService
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.text.TextUtils
import android.util.Base64

import com.mitarel.library.InjectorRepo
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.picasso.ExifTransformation
import com.garmerex.market.R
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.InternalServerErrorException
import com.garmerex.market.di.MyMarketComponent
import com.garmerex.market.provider.LongOperationContentProvider
import com.garmerex.market.ui.create.model.AdvertEditModel
import com.garmerex.market.ui.create.model.AdvertUploadModel
import com.garmerex.market.ui.create.model.EditableAdvert
import com.garmerex.market.ui.create.model.ImageUploadModel
import com.garmerex.market.ui.create.model.ImageUploadedModel
import com.garmerex.market.utils.Utils

import java.io.ByteArrayOutputStream

import javax.inject.Inject

import retrofit2.Response

/**
 * IntentService handles queued intents one at a time on a worker thread, which is why the blocking
 * execute() calls below are made directly without switching threads.
 */
class AdvertPublisherService : IntentService("ADVERT_PUBLISHER") {
    companion object {
        /**
         * Intent extra key under which the EditableAdvert parcelable arrives; onHandleIntent does
         * nothing for intents that lack it.
         */
        const val ADVERT_TO_PUBLISH = "ADVERT_TO_PUBLISH"
    }

    /**
     * Filled by inject() at the start of onHandleIntent; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject protected lateinit var mApi: MyMarketRepository
    private var mTotal: Int = 0
    private val STATE_UPLOADED_IDLE = -1
    private val STATE_UPLOADED_PARTIALLY = 1
    private val STATE_UPLOADED_FULL = 2
    /**
     * Progress marker that is read only when an exception ends handleAdvert. It stays IDLE until
     * the advert text is saved, becomes PARTIALLY once images start, and becomes FULL when every
     * image step is done.
     */
    private var mPublishingState: Int = STATE_UPLOADED_IDLE
    /**
     * Size threshold of 1,000,000 bytes above which handleImage downsamples and recompresses an
     * image instead of sending the file's raw bytes.
     */
    private val RESIZE_BORDER: Long = 1000 * 1000
    @Inject protected lateinit var proxy: ProfileProxy

    override fun onHandleIntent(intent: Intent?) {
        (InjectorRepo.getInstance().findInjector("com.garmerex.market.injector") as MyMarketComponent).inject(this)
        val portion = intent?.getParcelableExtra<EditableAdvert?>(ADVERT_TO_PUBLISH)
        if (portion != null) {
            handleAdvert(portion)
        }
    }

    /**
     * Creates the provider row, validates files, runs publish or edit, and turns any exception
     * into a final failure status. Status 4 is written only when no exception escapes.
     */
    private fun handleAdvert(editableAdvert: EditableAdvert) {
        // Progress updates go to the collection URI, while terminal statuses go to the item URI
        // for the publishing operation; both filter rows on operationKey.
        val providerUri = Uri.parse("content://" + LongOperationContentProvider.PROVIDER_URI_STR + "/longoperation")
        val publishOpUri = Uri.parse("content://" + LongOperationContentProvider.PROVIDER_URI_STR + "/longoperation/publishing")
        val values = ContentValues()
        // Reset on each call because one service instance can handle several intents in sequence.
        mPublishingState = STATE_UPLOADED_IDLE
        try {
            values.put("operationKey", "publishing")
            values.put("token", editableAdvert.token)
            values.put("finished", 1)
            // Inserts the row that every later update targets; finished starts at 1, the value
            // used while steps are still running.
            applicationContext?.contentResolver?.insert(providerUri, values)
            val preparing = Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.advert_preparing)
            updateStatus(providerUri, values, "publishing", -1, 0, 1, preparing)

            if (!isAllOk(providerUri, editableAdvert, values)) {
                // This has been already notified
                return
            }

            // PUBLISH A NEW ADVERT
            if (editableAdvert.id == Long.MIN_VALUE) {
                publish(editableAdvert, providerUri)
            } else {
                edit(editableAdvert, providerUri, values)
            }
        } catch (e: InternalServerErrorException) {
            val message = e.message
            // Server-side failures carry their own message. The status comes from decodeStatus, so
            // a failure while images are uploading yields 3.
            updateStatus(publishOpUri, values, "publishing", decodeStatus(), message ?: "")
            return
        } catch (e: Exception) {
            // Any other exception, including IO errors from execute(), gets a message chosen by
            // how far uploading had progressed.
            updateStatus(publishOpUri, values, "publishing", decodeStatus(), decodeStatusMessage())
            return
        }
        updateStatus(publishOpUri, values, "publishing", 4)
    }

    /**
     * Maps the progress state to a failure status: 2 when nothing has been saved yet, and 3 once
     * the advert exists on the server.
     */
    private fun decodeStatus() : Int {
        return when(mPublishingState) {
            STATE_UPLOADED_IDLE -> 2
            else -> 3
        }
    }

    /**
     * Picks the localized failure message that matches mPublishingState; each call resolves
     * resources for the current locale.
     */
    private fun decodeStatusMessage() : String {
        return when(mPublishingState) {
            STATE_UPLOADED_PARTIALLY -> Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.uploading_status_partially)
            STATE_UPLOADED_FULL -> Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.uploading_status_full)
            else -> Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.uploading_status_idle)
        }
    }

    /**
     * Counts the images that have a local Uri and how many of those still resolve to a file. For
     * example, three local images with one deleted gives 3 against 2, so status 2 is posted and
     * false is returned. As a side effect it also fills an empty contact number from the profile,
     * before the check.
     */
    private fun isAllOk(providerUri: Uri, editableAdvert: EditableAdvert, values: ContentValues): Boolean{
        // Are all files are alright ?
        var foundRecord = 0
        var foundOnDevice = 0
        for (image in editableAdvert.imageIdList) {
            val uriPath = image.mImageUri

            if (uriPath != null) {
                foundOnDevice += hasFile(uriPath)
                foundRecord++
            }
        }

        // Insert contact information if any
        if (TextUtils.isEmpty(editableAdvert.contactMsisdn)) { editableAdvert.contactMsisdn = getProfileMsisdn() }

        // This means a user might delete files from the device manually
        val result = foundOnDevice == foundRecord
        if (!result) {
            val message = getString(R.string.some_files_was_deleted_from_the_device)
            updateStatus(providerUri, values, "publishing", -1, 0, 2, message)
        }
        return result
    }

    private fun getProfileMsisdn(): String {
        return proxy.number

    }

    /**
     * Returns 1 or 0 so that isAllOk can add up the files that exist.
     */
    private fun hasFile(uri: Uri) : Int {
        return if (Utils.hasFile(this, uri)) 1 else 0
    }

    /**
     * Edit flow: deletes removed images, saves the text fields, then uploads each local image, or
     * calls the main-image endpoint for an already uploaded image newly marked main. The progress
     * total is non-main local images plus one for the text save; for example, two new non-main
     * images give a total of 3 and progress ending at 3.
     */
    private fun edit(editableAdvert: EditableAdvert, providerUri: Uri, values: ContentValues) {
        val totalImageCount = getTotalNewImages(editableAdvert) + 1
        var uploaded = 1
        val refreshing = Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.advert_refreshing)
        updateStatus(providerUri, values, "publishing", totalImageCount, uploaded, 1, refreshing)
        deleteImagesFromServ(editableAdvert)
        editAdvert(editableAdvert)
        // From here on, a failure means the advert text is already saved, so decodeStatus reports
        // 3.
        mPublishingState = STATE_UPLOADED_PARTIALLY
        var position = 1
        for (image in editableAdvert.imageIdList) {
            val uriPath = image.mImageUri
            if (uriPath != null) {
                image.advertId = editableAdvert.id.toInt()
                val preparing =  Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.preparing_image, position.toString(), editableAdvert.imageIdList.size.toString())
                updateStatus(providerUri, values, "publishing", totalImageCount, uploaded, 1, preparing)
                // Encoding runs before the upload call; an encoding failure yields an empty string
                // rather than an exception.
                image.image = handleImage(uriPath.toString())
                uploadImage(image, editableAdvert)
                val uploading = Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.uploading_image, position.toString(), editableAdvert.imageIdList.size.toString())
                updateStatus(providerUri, values, "publishing", totalImageCount, uploaded, 1, uploading)
                uploaded++
            } else if (image.isMain && "${editableAdvert.mainImage}" != image.mImageId){
                // CHOOSE MAIN IMAGE
                val uploadedModel = ImageUploadedModel()
                // Reached when the image is already on the server (no local Uri), is flagged main,
                // and its id differs from the advert's current main image id, with both compared
                // as strings.
                uploadedModel.id = editableAdvert.id.toInt()
                // A null image id is sent as 0; a non-numeric id makes toInt throw, and
                // handleAdvert catches that as a generic failure.
                uploadedModel.imageId = image.mImageId?.toInt() ?: 0
                val uploading = Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.uploading_image, position.toString(), editableAdvert.imageIdList.size.toString())
                updateStatus(providerUri, values, "publishing", totalImageCount, uploaded, 1, uploading)
                val observable =
                        if (editableAdvert.mMode == 1) mApi.updateAdvertMainImage(uploadedModel).execute()
                        else mApi.updateBuyRequestMainImage(uploadedModel).execute()
                handleResponse(observable)
            }
            position++
        }
        // Status 4 is posted here, and handleAdvert posts it again on the item URI once edit
        // returns.
        mPublishingState = STATE_UPLOADED_FULL
        val uploadSuccess = Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.upload_success)
        updateStatus(providerUri, values, "publishing", totalImageCount, uploaded, 4, uploadSuccess)
    }

    /**
     * Copies the editable fields into an AdvertEditModel and sends it through the endpoint chosen
     * by mMode; handleResponse turns any failure into InternalServerErrorException.
     */
    private fun editAdvert(editableAdvert: EditableAdvert) {
        val model = AdvertEditModel()
        model.id = editableAdvert.id.toInt()
        model.title = editableAdvert.title
        model.text = editableAdvert.description
        model.negotiablePrice = editableAdvert.negotiable
        editableAdvert.subcategory?.let { model.subcategoryId = it.id.toInt() }
        model.price = editableAdvert.price
        model.contactName = editableAdvert.contactName
        model.contactMsisdn = editableAdvert.contactMsisdn
        val rf = if (editableAdvert.mMode == 1) mApi.editAdvert(model).execute() else mApi.editBuy(model).execute()
        handleResponse(rf)
    }

    /**
     * Throws the localized update error for a null or non-2xx response. Otherwise the body must
     * carry error code 0, and its description becomes the message. A null body also throws,
     * because null is not equal to 0.
     */
    private fun handleResponse(rf: Response<BaseResultModel<Void>?>?) {
        if (rf == null || !rf.isSuccessful) {
            val updateAdvertError = Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.update_advert_error)
            throw InternalServerErrorException(updateAdvertError)
        }
        val body = rf.body()
        if (body?.getErrorCode() != 0) {
            throw InternalServerErrorException(body?.getErrorDescription().toString())
        }
    }

    /**
     * New-advert flow: the main image travels Base64-encoded inside the create request, and the
     * remaining local images are then uploaded against the id the server returns. For example, a
     * local main image plus two local others gives count 2 + 1 + 1 = 4, and progress goes 1, 2, 3,
     * 4.
     */
    private fun publish(editableAdvert: EditableAdvert, providerUri: Uri) {
        val values = ContentValues()
        var count = getTotalNewImages(editableAdvert) + 1
        var mainImage: ImageUploadModel? = null
        for (image in editableAdvert.imageIdList) {
            if (image.isMain) {
                mainImage = image
                // Base64
                val uriPath = image.mImageUri
                // A main image without a local Uri still becomes mainImage but gets no newly
                // encoded data and adds nothing to count.
                uriPath ?: continue
                count++
                val content = handleImage(uriPath.toString())
                image.image = content
            }
        }
        // DE-LINK THIS IMAGE FROM UPLOADE LIST
        (editableAdvert.imageIdList as MutableCollection<ImageUploadModel?>).remove(mainImage)
        // Returns at once here, since publish runs only for adverts whose id is Long.MIN_VALUE.
        deleteImagesFromServ(editableAdvert)
        val publishing = Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.publishing)
        updateStatus(providerUri, values, "publishing", count, 1, 1, publishing)
        // Blocks until the server returns the new id; an id of 0 is treated as failure below.
        val advertId = updateAtServer(editableAdvert, mainImage)
        if (advertId != 0) {
            mPublishingState = STATE_UPLOADED_PARTIALLY
            var position = 2
            // Posted only when count exceeds 2; for example, one extra image plus a local main
            // image gives 3.
            if (position < count) {
                val preparingImages = Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.preparing_images)
                updateStatus(providerUri, values, "publishing", count, 2, 1, preparingImages)
            }
            var cursor = 1
            for (image in editableAdvert.imageIdList) {
                val uriPath = image.mImageUri
                if (uriPath != null) {
                    val preparing =  Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.preparing_image, cursor.toString(), editableAdvert.imageIdList.size.toString())
                    updateStatus(providerUri, values, "publishing", count, position, 1, preparing)
                    // Base64
                    val content = handleImage(uriPath.toString())
                    // Upload images
                    image.isMain = false
                    image.advertId = advertId
                    image.image = content
                    position++
                    val uploading = Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.uploading_image, cursor.toString(), editableAdvert.imageIdList.size.toString())
                    updateStatus(providerUri, values, "publishing", count, position, 1, uploading)
                    uploadImage(image, editableAdvert)
                    cursor++
                }
            }
            mPublishingState = STATE_UPLOADED_FULL
            val uploadSuccess = Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.upload_success)
            updateStatus(providerUri, values, "publishing", count, position, 4, uploadSuccess)
        } else {
            val advertPublishError = Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.advert_publish_error)
            throw InternalServerErrorException(advertPublishError)
        }
    }

    /**
     * Counts images that have a local Uri, skipping those flagged main unless ignoreMain is true.
     */
    private fun getTotalNewImages(editableAdvert: EditableAdvert, ignoreMain: Boolean = false) : Int {
        var count = 0
        for (image in editableAdvert.imageIdList) {
            if (!ignoreMain && image.isMain) continue
            val uriPath = image.mImageUri
            if (uriPath != null) count++
        }
        return count
    }

    /**
     * All three overloads clear and refill the shared ContentValues, so fields set by an earlier
     * call, such as total or progress, are not sent again. Each one updates the rows whose
     * operationKey equals the operation argument.
     */
    private fun updateStatus(uriPublishing: Uri?, values: ContentValues, operation: String, status: Int) {
        values.clear()
        values.put("finished", status)
        uriPublishing?.let {
            applicationContext?.contentResolver?.update(it, values, "operationKey=?", arrayOf(operation))
            return
        }
    }

    private fun updateStatus(uriPublishing: Uri?, values: ContentValues, operation: String, status: Int, message: String) {
        values.clear()
        values.put("finished", status)
        values.put("message", message)
        uriPublishing?.let {
            applicationContext?.contentResolver?.update(it, values, "operationKey=?", arrayOf(operation))
            return
        }
    }

    private fun updateStatus(uriPublishing: Uri?, values: ContentValues, operation: String, total: Int, progress: Int, status: Int, message: String) {
        values.clear()
        values.put("finished", status)
        values.put("total", total)
        values.put("progress", progress)
        values.put("message", message)
        uriPublishing?.let {
            applicationContext?.contentResolver?.update(it, values, "operationKey=?", arrayOf(operation))
            return
        }
    }

    /**
     * Builds the create model, including the Base64 main image, sends it, and returns the server's
     * data as the new id. The Int cast throws if the data is null or not an Int, and handleAdvert
     * catches that as a generic failure.
     */
    private fun updateAtServer(editableAdvert: EditableAdvert, image: ImageUploadModel?) : Int {
        val model = AdvertUploadModel()
        model.title = editableAdvert.title
        model.text = editableAdvert.description
        editableAdvert.subcategory?.let { model.subcategoryId = it.id.toInt() }
        model.price = editableAdvert.price
        model.contactName = editableAdvert.contactName
        model.contactMsisdn = editableAdvert.contactMsisdn
        model.negotiablePrice = editableAdvert.negotiable
        model.image = image?.image
        val rf = if (editableAdvert.mMode == 1) mApi.publishAdvert(model).execute() else mApi.publishBuyRequest(model).execute()
        if (rf == null || !rf.isSuccessful) {
            val publishAdvertError = Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.publish_advert_error)
            throw InternalServerErrorException(publishAdvertError)
        }
        if (rf.body()?.getErrorCode() != 0) {
            throw InternalServerErrorException(rf.body()?.getErrorDescription().toString())
        }
        return rf.body()?.getData() as Int
    }

    /**
     * Uploads one image. A transport or HTTP failure aborts only when the image is still flagged
     * main, while a body error code other than 0 always throws.
     */
    private fun uploadImage(imageUploadModel: ImageUploadModel, editableAdvert: EditableAdvert) {
        val rf =
                if (editableAdvert.mMode == 1) mApi.uploadAdvertImage(imageUploadModel).execute()
                else mApi.uploadBuyRequestImage(imageUploadModel).execute()
        if (rf == null || !rf.isSuccessful) {
            if (imageUploadModel.isMain) {
                val advertPublishMainImageError = Utils.getLocalizedResources(applicationContext, Utils.getCurrentLocale(applicationContext)).getString(R.string.advert_publish_main_image_error)
                throw InternalServerErrorException(advertPublishMainImageError)
            }
            // A failed upload of a non-main image is skipped
        } else if (rf.body()?.getErrorCode() != 0) {
            throw InternalServerErrorException(rf.body()?.getErrorDescription().toString())
        }
    }

    /**
     * Deletes each image listed as removed, stamping the advert id onto each request, and does so
     * only for existing adverts. Responses that are not successful are passed over; only
     * successful ones are checked for error code 0.
     */
    private fun deleteImagesFromServ(editableAdvert: EditableAdvert) {
        if (editableAdvert.id == Long.MIN_VALUE) return
        for (deletedImage in editableAdvert.imageDeleted) {
            deletedImage.id = editableAdvert.id.toInt()
            val rf =
                    if (editableAdvert.mMode == 1) mApi.deleteAdvertImage(deletedImage).execute()
                    else mApi.deleteBuyRequestImage(deletedImage).execute()
            if (rf.isSuccessful) {
                if (rf.body()?.getErrorCode() != 0) {
                    throw InternalServerErrorException(rf.body()?.getErrorDescription().toString())
                }
            }
        }
    }

    /**
     * Produces the Base64 payload, using NO_WRAP so it stays on one line. Files over RESIZE_BORDER
     * are downsampled toward 720x400 bounds, rotated by EXIF and recompressed as JPEG at quality
     * 75; smaller files are copied byte for byte. Any exception is printed and an empty string is
     * returned, so callers keep going.
     */
    private fun handleImage(imagePath: String) : String {
        return try {
            val imageUri = Uri.parse(imagePath)
            // Files above RESIZE_BORDER bytes get downscaled
            val isBigFile = Utils.getFileSize(this, imageUri) > RESIZE_BORDER
            val bytes = ByteArrayOutputStream()
            if (isBigFile) {
                // BIG FILE, then resize
                val bitmap = decodeSampledBitmapFromFile(720, 400, imageUri, true)
                bitmap.compress(Bitmap.CompressFormat.JPEG, if (isBigFile) 75 else 100, bytes)
                bitmap.recycle()
            } else {
                // Plain binary data, upload 'as is'
                val buffer = ByteArray(1024)
                // Copies in 1024-byte chunks until read returns -1; use closes the stream even
                // when an error is thrown.
                val `is` = contentResolver.openInputStream(imageUri)
                `is`?.use {
                    var count = it.read(buffer)
                    while (count != -1) {
                        bytes.write(buffer, 0, count)
                        count = it.read(buffer)
                    }
                }
            }
            Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Two-pass decode: the first pass reads only the dimensions, and the second decodes with the
     * computed sample size. The stream is reopened because the bounds pass consumes it. Rotation
     * is applied only when resize is true, and the final !! throws if decoding returned null,
     * which handleImage catches.
     */
    fun decodeSampledBitmapFromFile(reqWidth: Int, reqHeight: Int, uri: Uri, resize: Boolean) : Bitmap {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        var `is` = contentResolver.openInputStream(uri)
        options.inJustDecodeBounds = true
        var bitmap: Bitmap? = null
        BitmapFactory.decodeStream(`is`, null, options)
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        `is`?.close()
        `is` = contentResolver.openInputStream(uri)
        bitmap = `is`?.use { if (resize) BitmapFactory.decodeStream(it, null, options) else BitmapFactory.decodeStream(it) }
        // Check if the image is rotated
        val deg = ExifTransformation.getExifOrientation(this, uri)
        val matrix = Matrix()
        if (deg != 0) matrix.postRotate(deg.toFloat())
        if (resize) bitmap = if (bitmap != null) Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true) else null
        return bitmap!!
    }

    /**
     * Doubles the sample size while both halved dimensions, divided by it, still reach the
     * requested size. For example, 3000x2000 with 720x400 requested halves to 1500x1000: the
     * checks at 1 (1000, 1500) and at 2 (500, 750) pass, and the check at 4 (250) fails. So 4 is
     * returned, and the decode comes out at 750x500.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Rotates the whole bitmap by degree with filtering, producing a bitmap whose bounds fit the
     * rotated image; 90 degrees swaps width and height.
     */
    fun rotate(bitmap: Bitmap, degree: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val mtx = Matrix()
        mtx.postRotate(degree.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true)
    }
}
