/*
 * Lets a parent edit first name, last name, email, date of birth and avatar, copying each edit
 * into ProfileEditViewModel and drawing whatever the view model publishes back. onActivityCreated
 * attaches LiveData observers, text watchers and click listeners, then queues LoadParentProfile;
 * loaded values return as DataState objects whose "SUCCESS" state fills the fields. Saving queues
 * UpdateParentCommand, and the saveState observer drives the loader, a toast, a Picasso cache
 * clear and navigation. viewModel.avatar is the shared avatar path: the image picker callback or
 * onActivityResult sets it, and updateAvatar draws it. getFactory reads profileProxy, which only
 * onCreate assigns, so the factory cannot be built before onCreate has run.
 */
package com.mitarel.mocalim.ui.profileEdit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.library.filter.LettersOnlyInputFilter
import com.mitarel.mocalim.R
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FrgELearningParentProfileEditBinding
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.ui.ELearningParentsHomeFragment
import com.mitarel.mocalim.ui.profileEdit.viewModel.ProfileEditViewModel
import com.mitarel.mocalim.utils.CachedDocumentsUtil
import com.mitarel.mocalim.utils.GetImageUtils
import com.mitarel.mocalim.utils.ImageUtils
import com.mitarel.status.ui.common.Utils
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.core.watcher.SimpleTextWatcher
import com.squareup.picasso.Cache
import com.squareup.picasso.Picasso
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.util.Calendar

class ParentProfileEditFragment : ViewModelToolbarFragment<ProfileEditViewModel>() {

    companion object {
        /**
         * A non-null string under this argument key makes a successful save restart into the
         * parents home screen instead of returning a result; the same value is passed into
         * UpdateParentCommand.
         */
        const val BUNDLE_FROM_ENTER_FIRST_PARENTS_CODE = "BUNDLE_FROM_ENTER_FIRST_PARENTS_CODE"
    }

    private lateinit var binding: FrgELearningParentProfileEditBinding
    private lateinit var picasso: Picasso
    private lateinit var profileProxy: ProfileProxy
    /**
     * Replaced by a freshly built dialog on every tap of the birth date button.
     */
    private var mDatePickerDialog: DatePickerDialog? = null
    /**
     * Assigned in onActivityCreated and cleared after a successful save, so that a reloaded avatar
     * URL is not served from Picasso's memory cache.
     */
    private lateinit var cache: Cache

    override fun getViewModelClass(): Class<ProfileEditViewModel> {
        return ProfileEditViewModel::class.java
    }

    /**
     * Factory handing the fragment's repository, profileProxy and application context to the view
     * model; the repository may be null and is passed through unchanged.
     */
    class Producer(
        private val repository: ELearningRepository?,
        private val profileProxy: ProfileProxy,
        private val context: Context
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype of ProfileEditViewModel, not
            // only the exact class.
            if (modelClass.isAssignableFrom(ProfileEditViewModel::class.java)) {
                return ProfileEditViewModel(
                    repository,
                    profileProxy,
                    context
                ) as T
            } else {
                // Any unrelated ViewModel class fails here, because this factory can build just
                // one type.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    override fun getFactory(): Producer {
        val repository = repository

        val context =
            context?.applicationContext
        // The application context is used so the view model does not hold the fragment's context;
        // the !! throws if the fragment is not yet attached.
        return Producer(repository, profileProxy, context!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        picasso = injector
            .picasso
        profileProxy = injector
            .profileProxy
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrgELearningParentProfileEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setTitle(R.string.e_learning_profile_edit_title)
        // Defaults the result to cancelled, so leaving without a successful save reports
        // RESULT_CANCELED; only handleSaveState changes it to RESULT_OK.
        activity?.setResult(Activity.RESULT_CANCELED)
        cache = injector.picassoCache

        viewModel.dateOfBirth.observe(viewLifecycleOwner, { handleDateOfBirthClick(it) })
        viewModel.name.observe(viewLifecycleOwner, { handleName(it) })
        viewModel.lastName.observe(viewLifecycleOwner, { handleLastName(it) })
        viewModel.emailSelection.observe(viewLifecycleOwner, { handleEmail(it) })
        viewModel.fieldState.observe(viewLifecycleOwner, { handleFieldsState(it) })
        viewModel.saveState.observe(viewLifecycleOwner, { handleSaveState(it) })
        // Only a true emission redraws the avatar; false is ignored.
        viewModel.refreshAvatar.observe(viewLifecycleOwner, {
            if (it) {
                updateAvatar()
            }
        })

        // Assigning a new array replaces any filters set on the field before, such as ones from
        // the layout.
        binding.etName.filters = arrayOf(LettersOnlyInputFilter(20))
        binding.etName.addTextChangedListener(object : SimpleTextWatcher(binding.etName) {
            override fun onTextChanged(editable: Editable) {
                // A field holding just one space is emptied, so the value saved below is the empty
                // string rather than a blank.
                if (editable.toString() == " ") {
                    editable.clear()
                }
                viewModel.saveName(editable.toString(), true)
            }
        })

        binding.etLastName.filters = arrayOf(LettersOnlyInputFilter(20))
        binding.etLastName.addTextChangedListener(object :
            SimpleTextWatcher(binding.etLastName) {
            override fun onTextChanged(editable: Editable) {
                if (editable.toString() == " ") {
                    editable.clear()
                }
                viewModel.saveLastName(editable.toString(), true)
            }
        })

        binding.etEmail.addTextChangedListener(object :
            SimpleTextWatcher(binding.etEmail) {
            override fun onTextChanged(editable: Editable) {
                if (editable.toString() == " ") {
                    editable.clear()
                }
                viewModel.setEmail(editable.toString(), true)
            }
        })

        setOnClickListeners()
        // Queued last, after the observers and watchers are in place, so the loaded profile values
        // reach the fields.
        viewModel.queueCommand(ProfileEditViewModel.LoadParentProfile())
    }

    private fun setOnClickListeners() {
        binding.btnDateOfBirth.setOnClickListener {
            getDateDialogPicker()?.show()
        }

        binding.btnProfileImage.setOnClickListener {
            onProfileImagePressed()
        }
        binding.btnSave.setOnClickListener {
            // Read at tap time; it is null when the screen was opened without that argument.
            val fromParentRegistration =
                arguments?.getString(BUNDLE_FROM_ENTER_FIRST_PARENTS_CODE, null)
            viewModel.queueCommand(ProfileEditViewModel.UpdateParentCommand(fromParentRegistration))
        }
    }

    private fun onProfileImagePressed() {
        // Without the camera permission the tap only requests it; onPermissionGranted calls this
        // method again, so the tap resumes once access is granted.
        if (hasPermission(Manifest.permission.CAMERA)) {
            // A null path is stored as the empty string, which updateAvatar treats as nothing to
            // show.
            GetImageUtils.getImage(this) { imagePath -> viewModel.avatar = imagePath ?: "" }
        } else {
            requestPermission(Manifest.permission.CAMERA)
        }
    }

    private fun handleEmail(it: DataState<ProfileEditViewModel.Option>?) {
        // Only "SUCCESS" updates the field; any other state, or a null DataState, leaves it
        // unchanged.
        when (it?.state) {
            "SUCCESS" -> {
                binding.etEmail.setText(it.data?.title ?: "")
            }
        }
    }

    private fun handleSaveState(it: DataState<BaseResultModel<Boolean>>?) {
        when (it?.state) {
            "LOADING" -> showLoader()
            "FINISH" -> {
                showContent()
                // Success needs both a non-null result and the server's success flag; otherwise
                // the else branch below runs.
                if (it.data != null && it.data.isSuccessFromServer) {
                    showToast(getString(R.string.profile_message_save_success))
                    // The cache is cleared before updateAvatar so that a URL already loaded
                    // earlier is fetched again.
                    cache.clear()
                    updateAvatar()
                    val fromParentRegistration =
                        arguments?.getString(BUNDLE_FROM_ENTER_FIRST_PARENTS_CODE, null)

                    if (fromParentRegistration != null) {
                        val intent = ActivityFragmentJongler.openFragment(
                            context,
                            ELearningParentsHomeFragment::class.java,
                            null
                        )
                        // The intent is built first; finishAffinity then closes this activity and
                        // the ones below it in the task, so back cannot return to the registration
                        // flow.
                        activity?.finishAffinity()
                        startActivity(intent)
                    } else {
                        activity?.setResult(Activity.RESULT_OK)
                        onNavigationBackClick()
                    }
                } else {
                    // A failed result goes to the inherited onLoadDataFinished with a null first
                    // argument; a null result shows nothing beyond the restored content.
                    if (it?.data != null) {
                        onLoadDataFinished(null, it.data)
                    }
                }
            }
        }
    }

    /**
     * Maps each error code to its field; several codes can arrive at once, and a later code for
     * the same field overwrites an earlier one, so ["FIRST_NAME_EMPTY", "FIRST_NAME_LENGTH"]
     * leaves the length message on the name. Unknown codes are ignored.
     */
    private fun handleFieldsState(it: DataState<List<String>>?) {
        when (it?.state) {
            "ERROR" -> {
                if (it.data != null) {
                    for (errorField in it.data) {
                        when (errorField) {
                            "FIRST_NAME_LENGTH" -> {
                                binding.etName.error =
                                    getString(R.string.text_required_from_2_to_20_characters)
                            }
                            "BIRTH_DAY_EMPTY" -> {
                                // The birth date has no text field to carry an error, so it is
                                // shown as a long toast.
                                Toast.makeText(
                                    context,
                                    getString(R.string.profile_error_birthday_empty),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            "FIRST_NAME_EMPTY" -> {
                                binding.etName.error =
                                    getString(R.string.profile_error__fist_name_empty)
                            }
                            "EMAIL_EMPTY" -> {
                                binding.etEmail.error =
                                    getString(R.string.profile_error_email_empty)
                            }
                            "LAST_NAME_LENGTH" -> {
                                binding.etLastName.error =
                                    getString(R.string.text_required_from_2_to_20_characters)
                            }
                            "LAST_NAME_EMPTY" -> {
                                binding.etLastName.error =
                                    getString(R.string.profile_error_last_name_empty)
                            }
                            "EMAIL_WRONG_FORMAT" -> {
                                binding.etEmail.error =
                                    getString(R.string.profile_error_email_wrong_format)
                            }
                        }
                    }
                }
            }
            "SUCCESS" -> {
                // "SUCCESS" clears the error on all three text fields at once.
                binding.etName.error = null
                binding.etLastName.error = null
                binding.etEmail.error = null
            }
        }
    }

    private fun updateAvatar() {
        val avatar = viewModel.avatar
        // An empty path returns early and keeps the image already shown.
        if (avatar.isEmpty()) return
        // Any path containing "http" is loaded through Picasso, with the default drawable while
        // loading and on error; everything else is decoded as a local file.
        if (avatar.contains("http")) {
            val req = picasso.load(Uri.parse(avatar))
                .placeholder(R.drawable.ic_profile_default)
                .error(R.drawable.ic_profile_default)
                .fit()
                .centerCrop()
            req.into(binding.ivAvatar)
        } else {
            // Local file path: decode with the default size limits
            val bmp = ImageUtils.getBitmap(viewModel.avatar)
            // A null bitmap leaves the current image in place.
            if (bmp != null) binding.ivAvatar.setImageBitmap(bmp)
        }
    }

    private fun handleLastName(it: DataState<ProfileEditViewModel.Option>?) {
        when (it?.state) {
            "SUCCESS" -> {
                binding.etLastName.setText(it.data?.title)
            }
        }
    }

    private fun handleName(it: DataState<ProfileEditViewModel.Option>?) {
        when (it?.state) {
            "SUCCESS" -> {
                binding.etName.setText(it.data?.title)
            }
        }
    }

    /**
     * Shows the loaded date as the button text; that text is later read back by
     * getDateDialogPicker.
     */
    private fun handleDateOfBirthClick(dateState: DataState<ProfileEditViewModel.Option>) {
        when {
            dateState.state == "SUCCESS" -> binding.btnDateOfBirth.text =
                dateState.data?.title
        }
    }

    private fun getDateDialogPicker(): DatePickerDialog? {
        // current stays at today and caps the picker through maxDate, so future dates cannot be
        // chosen; cal is a copy that becomes the default date.
        val current = Calendar.getInstance()
        val cal = current.clone() as Calendar
        val dateOfBirth = binding.btnDateOfBirth.text.toString()

        if (!TextUtils.isEmpty(dateOfBirth)) {
            // If the button text cannot be parsed, cal keeps today's date as the default.
            val date = Utils.convertDateStrToDate(dateOfBirth)
            if (date != null) cal.time = date
        }

        // The defaults come from Calendar.MONTH, which is zero-based like the callback's
        // monthOfYear. In the callback, dayOfMonth 5 and monthOfYear 0 give the text 05-01-<year>,
        // and saveDateOfBirth receives month 1.
        mDatePickerDialog = SpinnerDatePickerDialogBuilder()
            .context(context)
            .callback { _, year, monthOfYear, dayOfMonth ->
                val monthInt = monthOfYear + 1
                val day = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"
                val month = if (monthInt < 10) "0$monthInt" else "$monthInt"
                val selectedDate = "$day-$month-$year"
                binding.btnDateOfBirth.text = selectedDate
                viewModel.saveDateOfBirth(year, monthInt, dayOfMonth, true)
            }
            .showTitle(true)
            .showDaySpinner(true)
            .defaultDate(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            )
            .maxDate(
                current.get(Calendar.YEAR),
                current.get(Calendar.MONTH),
                current.get(Calendar.DAY_OF_MONTH)
            )
            .build()
        return mDatePickerDialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera branch does not change viewModel.avatar; it only redraws the path already
        // stored there, and only on RESULT_OK.
        when (requestCode) {
            // Image taken with the camera
            1001 -> {
                if (Activity.RESULT_OK == resultCode) {
                    updateAvatar()
                }
            }
            // Image picked as a document
            1002 -> {
                val imageUri = data?.data
                if (imageUri != null) {
                    // A null result from handleUri is stored as the empty string.
                    viewModel.avatar = CachedDocumentsUtil.handleUri(requireContext(), imageUri) ?: ""
                }
                // Runs even when no URI came back; an empty avatar then makes updateAvatar return
                // early.
                updateAvatar()
            }
        }
    }

    override fun onPermissionGranted(permission: String) {
        super.onPermissionGranted(permission)
        // Only the camera permission leads back into the image flow; other granted permissions
        // need nothing more here.
        if (permission == Manifest.permission.CAMERA) {
            onProfileImagePressed()
        }
    }
}
