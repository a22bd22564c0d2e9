/*
 * Runs the second step of creating an advert, where the user attaches up to ten photos from the
 * gallery or the camera and marks one as the main photo. Images are shown in a horizontal list
 * whose first item is a placeholder tile that opens the file chooser. Every add or delete touches
 * three things together: the adapter, the mBindedImages key list, and the parent's advert
 * imageIdList. After each change dispatchCount trims or restores the placeholder, enables or
 * disables the camera button, and reports to the parent through stage2Ready whether a main image
 * is set.
 */
package com.garmerex.market.ui.create.stage

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitarel.library.InjectorRepo
import com.garmerex.market.R
import com.garmerex.market.core.BaseMarketFragment
import com.garmerex.market.di.MyMarketComponent
import com.garmerex.market.ui.create.model.ImageUploadModel
import com.garmerex.market.ui.create.model.ImageUploadedModel
import com.garmerex.market.ui.create.model.LocalImage
import com.garmerex.market.ui.create.model.MockPreview
import com.garmerex.market.ui.create.model.Previewable
import com.garmerex.market.ui.create.model.RemoteImage
import com.garmerex.market.ui.create.stage.adapter.PreviewDataAdapter
import com.garmerex.market.ui.create.stage.adapter.holder.BasePreviewViewHolder
import com.squareup.picasso.Picasso

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class CreateAdvertStage2Fragment : BaseMarketFragment() {

    @Inject lateinit var mPicasso: Picasso
    lateinit var previewAdapter: PreviewDataAdapter
    private val BUNDLE_FILE_PATH: String = "FILE_PATH"
    /**
     * Content uri of the pending camera output; it is saved in onSaveInstanceState and restored in
     * onViewCreated, so a camera result delivered after recreation can still be matched.
     */
    private var file: Uri? = null
    /**
     * Set only when the parent fragment implements DataHostable; while it is null, every advert
     * update below is skipped through the safe calls.
     */
    private var mDataHoster: DataHostable? = null
    private var photoPath: String? = null
    /**
     * Request codes that onActivityResult uses to tell gallery picks from camera shots.
     */
    private val FILE_SELECT_CODE = 1000
    private val CODE_MAKE_PHOTO = 1001
    private var mediaAccessAlertDialog: AlertDialog? = null

    /**
     * Preview keys of all images already added, used to skip duplicates and to limit the count.
     * */
    private val mBindedImages: ArrayList<String> = arrayListOf()

    /**
     * Injection must finish here, before onViewCreated passes mPicasso to the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (InjectorRepo.instance
            .findInjector("com.garmerex.market.injector") as MyMarketComponent)
            .inject(this)
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater?.inflate(R.layout.frg_create_advert_stage_2, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This step shows no shared toolbar of its own.
        mToolbar.visibility = View.GONE
    }

    /**
     * On API 33 and above, gallery access needs READ_MEDIA_IMAGES; when it is already granted, the
     * chooser opens straight away.
     */
    private fun checkFileStorageTiramisuPermission() {

        if (hasPermission(Manifest.permission.READ_MEDIA_IMAGES)) {
            openFileChooser()
        } else {
            requestPermission(Manifest.permission.READ_MEDIA_IMAGES)
        }
    }

    /**
     * Older releases ask for read and write storage access together, but only the read permission
     * is checked.
     */
    private fun checkFileStoragePermission() {
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openFileChooser()
        } else {
            requestPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (parentFragment is DataHostable) {
            mDataHoster = parentFragment as DataHostable
        }

        // Uri.parse turns the saved string back into the camera output uri.
        if (savedInstanceState != null) {
            file = Uri.parse(savedInstanceState.getString(BUNDLE_FILE_PATH))
        }

        requireView().findViewById<ImageView>(R.id.ivMakePhoto).setOnClickListener {
            if (hasPermission(Manifest.permission.CAMERA)) {
                dispatchTakePictureIntent()
            } else {
                requestPermission(Manifest.permission.CAMERA)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvImages).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // The click callbacks work by adapter position, so each one reads the item before changing
        // the list.
        previewAdapter = PreviewDataAdapter(context, object : BasePreviewViewHolder.OnPreviewClick {
            @SuppressLint("NotifyDataSetChanged")
            override fun onDelete(viewHolder: RecyclerView.ViewHolder) {

                // The item is read before removal, because its preview key and model match are
                // needed afterwards.
                val previewable = previewAdapter.getItem(viewHolder.adapterPosition)
                // Dropping the key lets the same image be added again and frees a slot for the
                // ten-image limit.
                mBindedImages.remove(previewable.getPreview())

                previewAdapter.remove(viewHolder.adapterPosition)
                previewAdapter.notifyDataSetChanged()

                // An explicit iterator is used so models can be removed from imageIdList while it
                // is being traversed.
                val iterator = mDataHoster?.advert?.imageIdList?.iterator()
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        val model = iterator.next()

                        if (model.isMyImage(previewable)) {
                            iterator.remove()
                        }

                        // A matched remote image is also queued in imageDeleted, with its advertId
                        // and an image id parsed to int (0 when mImageId is null), so the removal
                        // is known beyond this list.
                        if (!previewable.isLocal() && model.isMyImage(previewable)) {
                            // If it was remote, means it can have an id.
                            mDataHoster?.advert?.imageDeleted?.add(ImageUploadedModel().apply {
                                id = model.advertId
                                imageId = model.mImageId?.toInt() ?: 0
                            })
                        }

                    }
                }

                dispatchCount()
            }

            override fun onClick(viewHolder: RecyclerView.ViewHolder?) {

                if (viewHolder != null) {
                    // Only the placeholder tile opens the chooser; taps on real images do nothing.
                    if (previewAdapter.getItem(viewHolder.adapterPosition).isMock()) {

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            checkFileStorageTiramisuPermission()
                        } else {
                            checkFileStoragePermission()
                        }

                    }
                }
            }

            override fun onLongClick(viewHolder: RecyclerView.ViewHolder?): Boolean {
                return if (viewHolder != null) {
                    val previewable = previewAdapter.getItem(viewHolder.adapterPosition)
                    // A long press on a real image makes its model the only main one: dismissPrev
                    // clears isMain on every other model, and then the match is set to true.
                    if (previewable != null && !previewable.isMock()) {
                        mDataHoster?.advert?.imageIdList?.forEach {
                            if (it.isMyImage(previewable)) {
                                dismissPrev(it)
                                it.isMain = true
                            }
                        }

                        dispatchForward()
                        previewAdapter.notifyDataSetChanged()
                    }
                    false
                } else {
                    false
                }
            }

        }, mPicasso)

        requireView().findViewById<RecyclerView>(R.id.rvImages).adapter = previewAdapter
        // The placeholder goes in first so it sits at position 0, which is where dispatchCount
        // looks for it; clearing the keys first keeps stale keys from a previous view out of the
        // list.
        val previewable = MockPreview()
        mBindedImages.clear()
        mBindedImages.add(previewable.getPreview())
        previewAdapter.add(previewable)

        // Runs after the adapter is attached, since it fills that same adapter.
        initData()

    }

    /**
     * Rebuilds previews from the advert's models: a model with an empty mUrl is shown as a
     * LocalImage from its uri, and any other as a RemoteImage from its url. Each preview key is
     * recorded for duplicate and limit checks.
     */
    private fun initData() {

        mDataHoster?.advert?.imageIdList?.forEachIndexed { _, model ->
            if (TextUtils.isEmpty(model.mUrl)) {
                val image = LocalImage(model.mImageUri, model)
                previewAdapter.add(image)
                mBindedImages.add(image.getPreview())
            } else {
                val image = RemoteImage(model.mUrl ?: "", model)
                previewAdapter.add(image)
                mBindedImages.add(image.getPreview())
            }
        }

        previewAdapter.notifyDataSetChanged()
        dispatchCount()

    }

    override fun createLoader(id: Int, args: Bundle?): Loader<*>? {
        return null
    }

    override fun onLoadSuccess(loader: Loader<*>, data: Any?) {

    }

    override fun onLoaderDataLoading(id: Int, loader: Loader<*>) {

    }

    override fun onLoaderReseted(loader: Loader<*>) {

    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // createImageFile only builds the path; the camera app writes the image through
        // EXTRA_OUTPUT.
        val photoFile: File = createImageFile(requireContext())
        photoFile.also {
            photoPath = it.absolutePath
            // The file is shared as a FileProvider content uri under the authority from resources,
            // not as a file path.
            val photoURI: Uri = FileProvider.getUriForFile(
                requireContext(),
                getString(R.string.provider_authority),
                it
            )

            file = photoURI
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

            // grant every matching camera app read and write access to the output uri
            val resInfoList = context?.packageManager?.queryIntentActivities(
                takePictureIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            if (resInfoList != null) {
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    context?.grantUriPermission(
                        packageName,
                        photoURI,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                // The camera is launched only when the activity query returned a list, which
                // requires a non-null context.
                startActivityForResult(takePictureIntent, CODE_MAKE_PHOTO)
            }

        }
    }

    /**
     * Names the file with a timestamp to the second, under a photos folder in the app's external
     * pictures directory; for example, a shot at 14:05:09 on some day gets a name like
     * JPEG_yyyyMMdd_140509.jpg.
     */
    fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_${timeStamp}.jpg"
        val storageDir: File = File(
            context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES + File.separator + "photos"
            ), imageFileName
        )
        return storageDir
    }

    /**
     * Clears isMain on every model that is not equal to el, so el keeps whatever flag it had.
     */
    private fun dismissPrev(el: ImageUploadModel) {
        mDataHoster?.advert?.imageIdList?.forEach {
            if (el != it) {
                it.isMain = false
            }
        }
    }

    /**
     * Scans the whole list and is true when any model is marked main; with no host or no list, it
     * returns false.
     */
    private fun hasMain(): Boolean {
        var res = false
        mDataHoster?.advert?.imageIdList?.forEach {
            if (it.isMain) {
                res = true
            }
        }
        return res
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun dispatchCount() {
        // The placeholder occupies one slot, so 11 items means ten real images; for example, 10
        // images plus the placeholder gives 11, which is over 10, so the placeholder is removed
        // and the camera is disabled. With 9 images the count is 10, the placeholder stays, and
        // the camera remains enabled.
        if (previewAdapter.itemCount > 10) {
            val previewable = previewAdapter.getItem(0)
            if (previewable != null) {
                if (previewable.isMock()) {
                    previewAdapter.remove(0)
                    previewAdapter.notifyItemRemoved(0)
                }
            }
            requireView().findViewById<ImageView>(R.id.ivMakePhoto).isEnabled = false
        } else {
            val previewable = previewAdapter.getItem(0)
            if (previewable != null) {
                if (!previewable.isMock()) {
                    // After a deletion brings the count back under the limit, the placeholder is
                    // reinserted at position 0 if it is missing.
                    previewAdapter.add(0, MockPreview())
                }
            }
            requireView().findViewById<ImageView>(R.id.ivMakePhoto).isEnabled = true
        }

        dispatchForward()
    }

    private fun dispatchForward() {
        mDataHoster?.stage2Ready(hasMain())
    }

    /**
     * GET_CONTENT with EXTRA_ALLOW_MULTIPLE returns one pick in data and several in clipData, and
     * onActivityResult handles both.
     */
    private fun openFileChooser() {
        val intent: Intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true) // set MULTIPLE to true
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), FILE_SELECT_CODE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(BUNDLE_FILE_PATH, file.toString())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A single pick is added without a duplicate check; its key is the raw uri string.
                data?.run {
                    if (this.data != null) {
                        if (this.data != null && context != null) {
                            val model = ImageUploadModel()
                            val previewable = LocalImage(this.data!!, model)
                            previewAdapter.add(previewable)
                            model.mImageUri = this.data
                            mDataHoster?.advert?.imageIdList?.add(model)
                            mBindedImages.add(this.data.toString())
                            previewAdapter.notifyDataSetChanged()

                            // The first image added when no main image exists becomes the main
                            // one.
                            if (!hasMain()) {
                                model.isMain = true
                            }

                            dispatchCount()
                        }
                    }

                    if (clipData != null) {
                        var i = 0
                        // The loop stops once the key list holds 11 entries, which is ten images
                        // plus the placeholder key; for example, with 8 images bound (9 keys) and
                        // 5 picked, only 2 are added.
                        while (mBindedImages.size < 11 && i < clipData!!.itemCount) {
                            val item = clipData!!.getItemAt(i)
                            val model = ImageUploadModel().apply {
                                mImageUri = item.uri.normalizeScheme()
                            }
                            // Uris are normalized before comparison, so a pick already shown is
                            // skipped but still counts as an index step.
                            if (!mBindedImages.contains(item.uri.normalizeScheme().toString())) {
                                val previewable: Previewable =
                                    LocalImage(item.uri.normalizeScheme(), model)
                                previewAdapter.add(previewable)
                                mDataHoster?.advert?.imageIdList?.add(model)
                                mBindedImages.add(item.uri.normalizeScheme().toString())
                            }

                            previewAdapter.notifyDataSetChanged()
                            if (!hasMain()) {
                                model.isMain = true
                            }
                            i++
                        }

                        dispatchCount()
                    }
                }
            }
        } else if (requestCode == CODE_MAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            // A camera result carries no uri of its own; the image is taken from the uri stored
            // before launch.
            if (file != null) {
                val model = ImageUploadModel()
                val previewable = LocalImage(file!!, model)
                previewAdapter.add(previewable)
                model.mImageUri = file!!
                mDataHoster?.advert?.imageIdList?.add(model)
                mBindedImages.add(file!!.toString())
                previewAdapter.notifyDataSetChanged()
                if (!hasMain()) {
                    model.isMain = true
                }

                dispatchCount()
            }
        }
    }


    /**
     * Called from outside to rebuild the previews from the host's advert.
     */
    fun onInit() {
        initData()
    }

}
