/*
 * Drives the chat input row of a ToolbarFragment: it binds the send, camera and attach views,
 * turns taps into permission checks or camera and picker launches, and hands finished messages to
 * MessagePublisherService as a MessageUploadModel. The host fragment forwards its
 * activity-created, resume, pause, save-state, activity-result and permission-result callbacks to
 * the matching methods, because picked images and permission answers only come back through them.
 * Images collect in mBindedImages and are sent as soon as one arrives, while text goes out on the
 * send button. The conversation id, receiver number and message type are copied into every message
 * and survive recreation through the saved Bundle.
 */
package com.garmerex.market.filechooser

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.mitarel.library.toolbar.ToolbarFragment
import com.garmerex.market.R
import com.garmerex.market.ui.chat.MessagePublisherService
import com.garmerex.market.ui.chat.model.MessageUploadModel
import com.garmerex.market.ui.create.model.ImageUploadModel
import com.squareup.picasso.Picasso
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * When confirmDialogCallback is null the camera and attach buttons are made visible and no dialog
 * follows a send; otherwise a ConfirmDialog is shown after each send.
 */
class FileChooseDispatcher(
    private val mFragment: ToolbarFragment,
    val mPicasso: Picasso,
    private val confirmDialogCallback: ConfirmDialog.Callback? = null
) : View.OnClickListener {

    /**
     * These request codes are matched against whatever the host forwards into onActivityResult and
     * onRequestPermissionsResult.
     */
    private val FILE_SELECT_CODE = 1001
    private val CODE_PERMISSION_REQUEST = 1002
    private val CODE_MAKE_PHOTO = 1003

    private val BUNDLE_BINDED_IMAGE_VIEW = "BINDED_IMAGE"
    private val BUNDLE_CONVERSATION_MODE = "CONVERSATION"
    private val BUNDLE_CONVERSATION_CONTACT_NUMBER = "BUNDLE_CONVERSATION_CONTACT_NUMBER"
    private val BUNDLE_CONVERSATION_TYPE = "BUNDLE_CONVERSATION_TYPE"
    private val BUNDLE_CONVERSATION_ID = "BUNDLE_CONVERSATION_ID"
    private val BUNDLE_FILE = "BUNDLE_FILE"
    private var photoPath: String? = null

    private var mSendMessage: View? = null
    private var mMessage: EditText? = null
    var mConversationId = 0
    private var mDeleteImage: AlertDialog? = null

    private var mAddImage: View? = null
    private var mAttachImage: View? = null
    private var mRoot: View? = null
    /**
     * Content URI of the pending camera photo, set before the camera starts and read when its
     * result arrives, so it is saved across recreation.
     */
    private var file: Uri? = null

    /**
     * Shows the send button only while the trimmed text is non-empty, so "  " hides it. Both views
     * are dereferenced with !!, so the watcher must not be attached before onActiityCreated has
     * found them.
     */
    private var mChatTextWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            mSendMessage!!.visibility =
                if (mMessage!!.text.toString().trim().isEmpty()) View.GONE else View.VISIBLE
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {}
    }


    companion object {
        const val ADVERTISEMENT = "ADVERTISEMENT"
        const val BUY_REQUEST = "BUY_REQUEST"
    }

    private var mMessageType = ""
    private var mBindedImages = arrayListOf<String>()
    var mReceiverNumber = ""

    /**
     * Restores state before binding views, so a photo URI taken before recreation is still known
     * when the camera result is delivered.
     */
    fun onActiityCreated(savedState: Bundle?, view: View?) {

        savedState?.let {
            mBindedImages = it.getStringArrayList(BUNDLE_BINDED_IMAGE_VIEW) ?: arrayListOf()
            mReceiverNumber = it.getString(BUNDLE_CONVERSATION_CONTACT_NUMBER) ?: ""
            mConversationId = it.getInt(BUNDLE_CONVERSATION_ID)
            mMessageType = it.getString(BUNDLE_CONVERSATION_TYPE) ?: ""
            file = Uri.parse(it.getString(BUNDLE_FILE))
        }

        mSendMessage = view?.findViewById(R.id.chat_field_send)
        mMessage = view?.findViewById(R.id.chat_field_text)
        mAddImage = view?.findViewById(R.id.chat_field_add_image)
        mAttachImage = view?.findViewById(R.id.chat_field_attach_image)
        mRoot = view?.findViewById(R.id.chat_field_root)

        mAddImage?.setOnClickListener(this)
        mAttachImage?.setOnClickListener(this)
        mSendMessage?.setOnClickListener(this)

        if (confirmDialogCallback == null) {
            mAddImage?.visibility = View.VISIBLE
            mAttachImage?.visibility = View.VISIBLE
        }
    }

    fun showArea(status: Boolean) {
        mRoot?.visibility = if (status) View.VISIBLE else View.GONE
    }

    /**
     * Adding on resume and removing on pause keeps exactly one watcher attached while the screen
     * is active.
     */
    fun onResume() {
        mMessage?.addTextChangedListener(mChatTextWatcher)
    }

    fun onPause() {
        mMessage?.removeTextChangedListener(mChatTextWatcher)
    }

    fun onSaveInstanceState(savedState: Bundle?) {
        savedState?.putStringArrayList(BUNDLE_BINDED_IMAGE_VIEW, mBindedImages)
        savedState?.putString(BUNDLE_CONVERSATION_MODE, mMessageType)
        savedState?.putString(BUNDLE_CONVERSATION_CONTACT_NUMBER, mReceiverNumber)
        savedState?.putInt(BUNDLE_CONVERSATION_ID, mConversationId)
        savedState?.putString(BUNDLE_CONVERSATION_TYPE, mMessageType)
        savedState?.putString(BUNDLE_FILE, file.toString())
    }

    /**
     * Each successful result adds one image URI and sends at once, so every picked or taken image
     * becomes its own message.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            FILE_SELECT_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.data?.let {
                        mBindedImages.add(it.toString())
                        send()
                    }
                }
            }
            CODE_MAKE_PHOTO -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A null file here means no camera launch was recorded, so the result is
                    // ignored.
                    file?.let {
                        val model =  ImageUploadModel()
                        model.mImageUri = it
                        mBindedImages.add(it.toString())
                        send()
                    }
                }
            }
        }
    }

    /**
     * i walks permissions in step with grantResults, so the chooser opens on the first granted
     * read permission. A granted CAMERA permission starts nothing here.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            CODE_PERMISSION_REQUEST -> {
                var i = 0
                for (grantResult in grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED &&
                        (permissions[i] == Manifest.permission.READ_EXTERNAL_STORAGE ||
                            permissions[i] == Manifest.permission.READ_MEDIA_IMAGES)
                    ) {
                        openFileChooser()
                        return
                    }
                    i++
                }
            }
        }
    }

    /**
     * Camera and picker actions are skipped when checkPermission returns false; in that case a
     * permission request has been made instead.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.chat_field_add_image -> {
                if(checkPermission(Manifest.permission.CAMERA)){
                    dispatchTakePictureIntent()
                }
            }
            R.id.chat_field_attach_image -> {
                // From API 33 image access is checked with READ_MEDIA_IMAGES; older versions use
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if(checkPermission(Manifest.permission.READ_MEDIA_IMAGES)){
                        openFileChooser()
                    }
                } else {
                    if(checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
                        openFileChooser()
                    }
                }
            }
            R.id.chat_field_send -> {
                send()
            }
        }
    }

    /**
     * Pending images take priority: they go out as one message with empty text, leaving any typed
     * text in the field. Otherwise the trimmed text is sent only if non-empty and the field is
     * cleared.
     */
    private fun send() {
        val messageText = mMessage?.text.toString().trim()
        if (mBindedImages.isNotEmpty()) {
            val model = MessageUploadModel()
            model.advertId = mConversationId
            model.receiver = mReceiverNumber
            model.type = mMessageType
            // The list is copied into an array before clear(), so the model keeps the images after
            // the list is emptied.
            model.images = mBindedImages.toTypedArray()
            model.text = ""

            showDialogMessage()

            mBindedImages.clear()

            val intent = Intent(mFragment.context, MessagePublisherService::class.java)
            intent.putExtra("MESSAGE", model)
            mFragment.context?.startService(intent)
        } else {
            if (!TextUtils.isEmpty(messageText) || mBindedImages.isNotEmpty()) {
                val model = MessageUploadModel()
                model.advertId = mConversationId
                model.receiver = mReceiverNumber
                model.type = mMessageType
                model.images = mBindedImages.toTypedArray()
                model.text = messageText

                mMessage?.setText("")

                val intent = Intent(mFragment.context, MessagePublisherService::class.java)
                intent.putExtra("MESSAGE", model)
                mFragment.context?.startService(intent)

                showDialogMessage()
            }
        }
    }

    private fun showDialogMessage() {
        if (confirmDialogCallback != null) {
            ConfirmDialog(mFragment.requireContext(), confirmDialogCallback).show()
        }
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true. Otherwise a missing
     * permission triggers a request with CODE_PERMISSION_REQUEST and returns false, and the answer
     * arrives through onRequestPermissionsResult.
     */
    private fun checkPermission(permission: String): Boolean {
        var granted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(mFragment.requireContext(), permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                granted = false
                mFragment.requestPermissions(arrayOf(permission), CODE_PERMISSION_REQUEST)
            }
        }
        return granted
    }

    /**
     * Maps 1 to ADVERTISEMENT and 2 to BUY_REQUEST; any other value throws
     * IllegalArgumentException and leaves the type unchanged.
     */
    fun setMessageType(messageType: Int) {
        mMessageType = when (messageType) {
            1 -> {
                ADVERTISEMENT
            }
            2 -> {
                BUY_REQUEST
            }
            else -> {
                throw IllegalArgumentException("Wrong argument for message type")
            }
        }
    }

    /**
     * Accepts only the two companion constants, by string equality.
     */
    fun setMessageType(messageType: String) {
        if (messageType != ADVERTISEMENT && messageType != BUY_REQUEST) {
            throw IllegalArgumentException("You should use one of the next arguments:ADVERTISEMENT or BUY_REQUEST")
        }
        mMessageType = messageType
    }

    /**
     * Opens a chooser over any app that can return an image; the picked URI comes back under
     * FILE_SELECT_CODE.
     */
    private fun openFileChooser() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.putExtra(Intent.ACTION_GET_CONTENT, true)
        mFragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), FILE_SELECT_CODE)
    }

    /**
     * The name follows JPEG_yyyyMMdd_HHmmss.jpg in the device locale, so two photos taken within
     * the same second get the same file.
     */
    fun createImageFile(context: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_$timeStamp.jpg"
        return File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "photos"), imageFileName)
    }


    /**
     * The file is exposed through FileProvider with the app's authority string, and read and write
     * access is granted to every activity that can handle the capture intent so the camera app can
     * write the full image there.
     */
    private fun dispatchTakePictureIntent() {
        val take_photo = android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile = createImageFile(mFragment.requireContext())
        photoPath = photoFile.absolutePath
        file = FileProvider.getUriForFile(mFragment.requireContext(), mFragment.getString(R.string.provider_authority), photoFile)
        take_photo.putExtra(MediaStore.EXTRA_OUTPUT, file)
        val resInfoList = mFragment.context?.packageManager?.queryIntentActivities(take_photo, PackageManager.MATCH_DEFAULT_ONLY)
        if (resInfoList != null) {
            for (resolveInfo in resInfoList) {
                val packageName: String = resolveInfo.activityInfo.packageName
                mFragment.context?.grantUriPermission(packageName, file, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // The camera starts whenever the fragment had a context to query with.
            mFragment.startActivityForResult(take_photo, CODE_MAKE_PHOTO)
        }
    }
}
