/*
 * Lets a fragment get a picture from either the camera or an image picker, chosen through
 * EditPhotoOptionsBottomDialog. Both paths start an activity for result on the fragment, so the
 * image arrives in the fragment's onActivityResult under CODE_MAKE_PHOTO or FILE_SELECT_CODE. Only
 * the camera path calls the callback, passing the path where the photo will be written.
 */
package com.mitarel.mocalim.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.mitarel.mocalim.R
import com.mitarel.mocalim.ui.base.dialog.EditPhotoOptionsBottomDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object GetImageUtils {

    const val FILE_SELECT_CODE = 1002
    const val CODE_MAKE_PHOTO = 1001

    /**
     * The callback gets the path as soon as the camera is launched, before any photo exists; a
     * library pick is not passed to it, and other options do nothing.
     */
    fun getImage(fragment: Fragment, onImageCaptureSelected: (String?) -> Unit) {
        EditPhotoOptionsBottomDialog { option ->
            when (option) {
                EditPhotoOptionsBottomDialog.Option.Camera -> {
                    onImageCaptureSelected(dispatchTakePictureIntent(fragment))
                }
                EditPhotoOptionsBottomDialog.Option.Library -> openFileChooser(fragment)
                else -> Unit
            }
        }.show(fragment.childFragmentManager, javaClass.simpleName)
    }

    private fun openFileChooser(fragment: Fragment) {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        fragment.startActivityForResult(
            Intent.createChooser(intent, fragment.getString(R.string.select_avatar)),
            FILE_SELECT_CODE
        )
    }

    private fun dispatchTakePictureIntent(fragment: Fragment): String {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The file is only named here; the camera app writes its contents.
        val takePictureFromMemory = createImageFile(fragment.requireContext())

        // The authority string must match a FileProvider declared for this app, or getUriForFile
        // throws.
        val uri = FileProvider.getUriForFile(
            fragment.requireContext(),
            fragment.getString(R.string.provider_authority),
            takePictureFromMemory
        )
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        val resInfoList = fragment.requireActivity().packageManager.queryIntentActivities(
            takePictureIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // Let every camera app that can handle the intent write to the file
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            fragment.requireActivity().grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        fragment.startActivityForResult(takePictureIntent, CODE_MAKE_PHOTO)
        return takePictureFromMemory.absolutePath
    }

    private fun createImageFile(context: Context): File {
        // Names come from the current time to the second, in the form JPEG_<yyyyMMdd_HHmmss>.jpg.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName =  "JPEG_" + timeStamp + ".jpg"
        // Uses the app-specific external folder under Pictures/photos, which the system creates
        // when needed.
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "photos")
        return File(storageDir, imageFileName)
    }
}
