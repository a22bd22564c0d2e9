/*
 * Lets the user edit their market profile (name, location and avatar picture) and submit it
 * through a save loader. onActivityCreated starts two loaders: one for the stored profile, whose
 * result fills the name and location, and one for the first page of locations, whose result feeds
 * the location dialog. Tapping the avatar opens a gallery chooser after a media-read permission
 * check. Tapping the add icon opens the camera after a camera permission check. Both set
 * avatarLocation from onActivityResult or just before the capture. save reads avatarLocation, the
 * selected location and the typed name, and the save loader's success resets the avatar to the
 * server URL and leaves the screen.
 */
package com.garmerex.market.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.FileProvider
import androidx.loader.content.Loader

import com.mitarel.library.InjectorRepo
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.core.filter.LettersOnlyInputFilter
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.picasso.ExifTransformation
import com.garmerex.market.R
import com.garmerex.market.core.BaseMarketFragment
import com.garmerex.market.di.MyMarketComponent
import com.garmerex.market.filter.FilterableScreen
import com.garmerex.market.filter.dialogwrapper.LocationDialogWrapper
import com.garmerex.market.filter.loader.LocationLoader
import com.garmerex.market.filter.loader.model.LocationModel
import com.garmerex.market.filter.model.FilterModel
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.model.BasePaginationModel
import com.garmerex.market.ui.home.MavigationMemberable
import com.garmerex.market.ui.profile.loader.ProfileLoader
import com.garmerex.market.ui.profile.loader.ProfileSaveLoader
import com.garmerex.market.ui.profile.loader.model.Profile
import com.garmerex.market.utils.Utils
import com.squareup.picasso.Cache
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

/**
 * The FilterableScreen callbacks are empty, and the allow* answers expose only saving, which
 * reaches save through forceSave.
 */
class ProfileFragment : BaseMarketFragment(), MavigationMemberable, FilterableScreen {
    @Inject
    protected lateinit var mProfileProxy: ProfileProxy

    @Inject
    protected lateinit var mPicasso: Picasso

    @Inject
    protected lateinit var mImageCache: Cache

    /**
     * Holds either AVATAR_URL, meaning the picture already on the server, or the string form of a
     * local image URI from the gallery or camera. It is written to saved state and sent by save.
     */
    private var avatarLocation: String = AVATAR_URL
    /**
     * dispatchTakePictureIntent switches avatarLocation to the capture URI before the camera runs,
     * so this keeps the earlier value for onActivityResult to restore when the capture is not
     * confirmed.
     */
    private var mPreviousAvatarLocation: String = AVATAR_URL

    /**
     * Stays null until a location comes from saved state, the loaded profile or the dialog.
     * isValid rejects null or an id of -1.
     */
    private var mSelectedLocation: LocationModel? = null
    private lateinit var mLocationDialog: LocationDialogWrapper

    private lateinit var etName: AppCompatEditText
    private lateinit var tvLocationName: TextView
    private var mediaAccessAlertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mUseParrentToolbar = true
        // The component is looked up by this key and cast, so a different registered type throws
        // ClassCastException. Injection happens here, before any later callback reads the @Inject
        // fields.
        val clazz = InjectorRepo.getInstance()
                .findInjector("com.garmerex.market.injector") as MyMarketComponent
        clazz.inject(this)
    }

    override fun onCreateFragmentView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.frg_profile, container, false)
        etName = view.findViewById(R.id.frg_profile_name)
        tvLocationName = view.findViewById(R.id.frg_profile_location_chooser)
        return view
    }


    /**
     * When the permission is missing this only requests it and does not open the chooser itself.
     */
    private fun checkFileStorageTiramisuPermission() {
        if (hasPermission(Manifest.permission.READ_MEDIA_IMAGES)) {
            openFileChooser()
        } else {
            requestPermission(Manifest.permission.READ_MEDIA_IMAGES)
        }
    }

    private fun checkFileStoragePermission() {
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE))
            openFileChooser()
        else {
            requestPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before onActivityCreated, which passes avatarLocation to loadAvatar. Without
        // saved state the server picture is shown.
        avatarLocation = savedInstanceState?.getString(BUNDLE_AVATAR_LOCATION) ?: AVATAR_URL
        requireView().findViewById<CircleImageView>(R.id.ivProfilePicture).setOnClickListener {
            // From Android 13 (TIRAMISU) image access uses READ_MEDIA_IMAGES; older versions use
            // the external storage permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkFileStorageTiramisuPermission()
            } else {
                checkFileStoragePermission()
            }
        }
        requireView().findViewById<ImageView>(R.id.frg_add_avatar_profile_market).setOnClickListener { openCamera() }
        // Assigning the array replaces any filters declared on the view in the layout.
        etName.filters = arrayOf<InputFilter>(LettersOnlyInputFilter(50))
    }

    private fun openCamera() {
        if (hasPermission(Manifest.permission.CAMERA)) {
            dispatchTakePictureIntent()
        } else {
            requestPermission(Manifest.permission.CAMERA)
        }
    }

    /**
     * The capture URI is stored in avatarLocation before launching, because the camera result
     * carries no URI and the CODE_MAKE_PHOTO branch of onActivityResult reloads avatarLocation.
     * Every activity that resolves the intent gets read and write access to the URI, since the
     * camera app writes into this app's own files directory.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file = createImageFile(requireContext())
        val authority = getString(R.string.provider_authority)
        val planFileUri = FileProvider.getUriForFile(requireContext(), authority, file)
        mPreviousAvatarLocation = avatarLocation
        avatarLocation = planFileUri.toString()
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, planFileUri)
        context?.packageManager?.apply {
            val resInfoList = queryIntentActivities(
                    takePictureIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
            )
            for (resolveInfo in resInfoList) {
                context?.grantUriPermission(
                        resolveInfo.activityInfo.packageName,
                        planFileUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivityForResult(takePictureIntent, CODE_MAKE_PHOTO)
        }
    }

    private fun createImageFile(context: Context): File {
        // The pattern yyyyMMdd_HHmmss gives one name per second. Only a File path is built here;
        // the camera app writes the file.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + ".jpg"
        val dirImagePath = Environment.DIRECTORY_PICTURES + File.separator + "photos"
        return File(context.getExternalFilesDir(dirImagePath), imageFileName)
    }


    /**
     * NO_CACHE and NO_STORE keep Picasso from reading or writing its memory cache, so the same
     * server URL shows a fresh image after an upload. The default drawable covers both loading and
     * failure.
     */
    private fun loadAvatar(avatarUrl: String) {
        mPicasso.load(avatarUrl)
                .error(R.drawable.ic_profile_default)
                .placeholder(R.drawable.ic_profile_default)
                .transform(ExifTransformation(requireContext(), Uri.parse(avatarUrl)))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(requireView().findViewById<CircleImageView>(R.id.ivProfilePicture) as ImageView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The fragment hides its own toolbar and sets a title through the base class instead.
        mToolbar?.visibility = View.GONE

        setTitle(R.string.frg_profile_title)

        // The saved location must be restored before the dialog and loaders are set up, so that a
        // later profile load updates this model instead of replacing it.
        mSelectedLocation = savedInstanceState?.getParcelable(BUNDLE_LOCATION)

        loadAvatar(avatarLocation)

        // The activity reports a cancelled result unless something else changes it later.
        activity?.setResult(Activity.RESULT_CANCELED)

        if (mSelectedLocation != null) tvLocationName.text = mSelectedLocation?.name

        // Picking an item in the dialog updates both the label and the location that save will
        // send.
        mLocationDialog = LocationDialogWrapper(context, R.id.loader_location, { _, item ->
            tvLocationName.text = item.name
            mSelectedLocation = item
        }, mApi)

        tvLocationName.setOnClickListener { mLocationDialog.show() }

        // The loaders start only after mLocationDialog exists, because the location result calls
        // mLocationDialog.initData.
        startLoader(R.id.frg_profile_load_profile, null)
        preloadLocations()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(BUNDLE_LOCATION, mSelectedLocation)
        outState.putString(BUNDLE_AVATAR_LOCATION, avatarLocation)
    }

    override fun createLoader(loaderId: Int, args: Bundle?): Loader<*>? {

        // The profile loader is built only when a context is attached; otherwise control falls
        // through and the method returns null.
        if (loaderId == R.id.frg_profile_load_profile) {
            context?.also {
                return ProfileLoader(it, args, mApi, mProfileProxy, mTokenDispatcher)
            }
        } else if (loaderId == R.id.loader_location) {
            return LocationLoader(requireContext(), args, mApi, mTokenDispatcher)
        } else if (loaderId == R.id.frg_profile_save_profile) {

            return ProfileSaveLoader(requireContext(), args, mApi, mProfileProxy, mTokenDispatcher)
        }

        return null
    }

    override fun onFilterReset() {

    }

    override fun onRestore(filters: FilterModel) {

    }

    override fun onRunFiltering(filters: FilterModel) {

    }

    override fun requestFilterState() {

    }

    override fun onLoaderDataLoading(loaderId: Int, loader: Loader<*>?) {
        // Disabling the chooser while locations load keeps the dialog from opening before it has
        // data. The other loaders show the full-screen loader instead.
        if (loaderId == R.id.loader_location) {
            tvLocationName.isEnabled = false
        } else {
            showLoader()
        }
    }

    override fun onLoadSuccess(loader: Loader<*>?, data: Any?) {
        showContent()
        when (loader?.id) {
            R.id.frg_profile_load_profile -> {
                (getData(data) as Profile?)?.apply {
                    // A locationId of 0 means the profile has no location. Otherwise an existing
                    // model, for example one from saved state, is kept and its id and name are
                    // overwritten, with a null name becoming "".
                    if (locationId != 0) {
                        if (mSelectedLocation == null) {
                            mSelectedLocation = LocationModel()
                        }
                        mSelectedLocation?.id = locationId
                        mSelectedLocation?.name = location ?: ""
                        fillSelected()
                    }
                    etName.setText(name)
                }
            }
            R.id.loader_location -> {
                tvLocationName.isEnabled = true
                (getData(data) as BasePaginationModel<LocationModel>).apply {
                    moveToCollection()
                    val pageArgs = SearchablePageArgs()
                    // The page size 20 matches the size requested in preloadLocations.
                    pageArgs.pageSize = 20
                    tvLocationName.isEnabled = true
                    mLocationDialog.initData(collection, pageArgs)
                }
            }
            R.id.frg_profile_save_profile -> {
                // After a successful save the injected cache is cleared and the avatar goes back
                // to the server URL before the screen is closed.
                mImageCache.clear()
                avatarLocation = AVATAR_URL
                loadAvatar(AVATAR_URL)
                requireActivity().onBackPressed()
                Toast.makeText(context, R.string.success_profile_updated, Toast.LENGTH_LONG).show()

            }
        }
    }

    override fun onLoadError(loader: Loader<*>?, data: Any?) {
        super.onLoadError(loader, data)
        showContent()
        when (loader?.id) {
            // After a location error the chooser stays disabled, so no location can be picked
            // until locations load again.
            R.id.loader_location -> tvLocationName.isEnabled = false
            R.id.frg_profile_save_profile -> {
                Toast.makeText(
                        context, R.string.error_cant_update_the_profile, Toast.LENGTH_LONG
                ).show()
            }

        }
    }

    override fun onError(loader: Loader<*>, resultModel: BaseResultModel<*>) {}

    override fun onLoaderReseted(loader: Loader<*>?) {

    }


    override val avatarUrl: String get() {
        return ""
    }

    /**
     * Saving from outside the fragment goes through the same validation as any other save.
     */
    override fun forceSave() {
        save()
    }

    override fun allowSearch(): Boolean {
        return false
    }

    override fun allowFilters(): Boolean {
        return false
    }

    override fun allowSave(): Boolean {
        return true
    }

    override fun allowAdd(): Boolean {
        return false
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }

    private fun fillSelected() {
        mSelectedLocation?.apply {
            tvLocationName.text = name
        }
    }

    private fun openFileChooser() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
                Intent.createChooser(intent, "Select Picture"), FILE_SELECT_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A gallery result takes its URI from the returned intent. A camera result reuses the URI
        // set in dispatchTakePictureIntent.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                FILE_SELECT_CODE -> {
                    avatarLocation = data?.data.toString()
                    loadAvatar(avatarLocation)
                }
                CODE_MAKE_PHOTO -> {
                    loadAvatar(avatarLocation)
                }
            }
        } else if (requestCode == CODE_MAKE_PHOTO) {
            // Only the camera path needs a rollback, because the gallery path changes
            // avatarLocation only on RESULT_OK.
            avatarLocation = mPreviousAvatarLocation
        }
    }

    private fun save() {
        if (isValid()) {
            val bundle = Bundle()
            // The location id defaults to 0 here, but isValid has already rejected a null
            // selection.
            bundle.putInt(BUNDLE_LOCATION, mSelectedLocation?.id ?: 0)
            bundle.putString("NAME", etName.text.toString())
            bundle.putString("BUNDLE_AVATAR_PATH", avatarLocation)
            // restartLoader rather than startLoader, so a second save runs again with the new
            // bundle.
            restartLoader(R.id.frg_profile_save_profile, bundle)
        }
    }

    private fun isValid(): Boolean {
        // AVATAR_URL names the picture already on the server and is never checked. Any other value
        // is a local URI that must still resolve. A cancelled capture restores the previous value
        // in onActivityResult.
        if (avatarLocation != AVATAR_URL && !Utils.hasFile(
                        requireContext(), Uri.parse(avatarLocation)
                )
        ) {
            Toast.makeText(context, R.string.error_file_not_found, Toast.LENGTH_LONG).show()
            return false
        }

        // The name is trimmed before both checks. For example, " a " trims to "a", which is not
        // empty, but its length of 1 triggers the size message.
        if (etName.text.toString().trim().isEmpty()) {
            etName.error = getString(R.string.frg_profile_empty_message)
            return false
        }
        if (etName.text.toString().trim().length < 2) {
            etName.error = getString(R.string.frg_profile_name_size_message)
            return false
        }

        // An id of -1 counts as no location, the same as null.
        if (mSelectedLocation == null || mSelectedLocation!!.id == -1) {
            context?.also {
                Toast.makeText(it, R.string.frg_profile_select_location, Toast.LENGTH_LONG).show()
            }
            return false
        }

        return true
    }

    private fun preloadLocations() {
        val bundle = Bundle()
        // Requests the first page of 20 locations; onLoadSuccess hands it to the dialog with the
        // same page size.
        bundle.putInt("BUNDLE_PAGE_SIZE", 20)
        startLoader(R.id.loader_location, bundle)
    }
    companion object {
        const val AVATAR_URL = "https://selfcare.example/customer/market/profile/picture/load"
        private const val BUNDLE_LOCATION = "LOCATION"
        private const val BUNDLE_AVATAR_LOCATION = "BUNDLE_AVATAR_LOCATION"

        /**
         * These request codes tell the gallery result from the camera result in onActivityResult.
         */
        private const val FILE_SELECT_CODE = 1000
        private const val CODE_MAKE_PHOTO = 1001
    }

}
