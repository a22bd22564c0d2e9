/*
 * A registration step that edits the personal fields of the profile held in the parent
 * StudentRegistrationFragment's view model, so the values stay there while the user moves between
 * steps. When the view is created, the stored profile is copied into the fields before the filters
 * and watchers that write each change back are attached. The birthday picker and the avatar
 * chooser also write into that view model. isValid takes all field codes, drops those for
 * curriculum, level and class, which this step does not edit, marks the rest on the fields and
 * passes only when none remain. The camera permission is checked and requested here through the
 * platform API.
 */
package com.mitarel.mocalim.ui.studentRegistration.steps.personalInfo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.mitarel.library.InjectorRepo
import com.mitarel.library.filter.LettersOnlyInputFilter
import com.mitarel.mocalim.databinding.FragmentPersonalInformationStepBinding
import com.mitarel.mocalim.di.ELearningSubComponent
import com.mitarel.mocalim.ui.profileEdit.birthdayPicker
import com.mitarel.mocalim.ui.profileEdit.showPersonalFieldErrors
import com.mitarel.mocalim.ui.profileEdit.viewModel.ProfileEditViewModel
import com.mitarel.mocalim.ui.studentRegistration.StudentRegistrationFragment
import com.mitarel.mocalim.ui.studentRegistration.steps.StudentRegistrationStepContract
import com.mitarel.mocalim.utils.CachedDocumentsUtil
import com.mitarel.mocalim.utils.GetImageUtils
import com.mitarel.mocalim.utils.ImageUtils
import com.mitarel.shirkadaapp.core.core.watcher.SimpleTextWatcher
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * First registration step: name, last name, email, birthday, referral code and avatar, written
 * into the registration's shared view model. The step is valid when those fields pass its rules.
 */
class PersonalInfoStepFragment(private val bottomPadding: Int = 0) : Fragment(), StudentRegistrationStepContract<String> {

    /**
     * Filled in onCreate by the ELearningSubComponent found under "com.mitarel.mocalim", before
     * showAvatar can use it in onViewCreated.
     */
    @Inject
    lateinit var picasso: Picasso

    private lateinit var binding: FragmentPersonalInformationStepBinding
    private lateinit var sharedViewModel: ProfileEditViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorRepo.getInstance().findInjector<ELearningSubComponent>("com.mitarel.mocalim").inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPersonalInformationStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent must be a StudentRegistrationFragment; under any other parent the cast throws
        // ClassCastException.
        sharedViewModel = (requireParentFragment() as StudentRegistrationFragment).getShareViewModel()
        // Only the bottom padding changes, to the constructor value (0 by default); the other
        // sides keep the layout's.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
        // The fields are filled before the watchers are attached, so these setText calls do not
        // write back into the view model.
        val profile = sharedViewModel.studentProfile
        binding.etName.setText(profile.firstName)
        binding.etLastName.setText(profile.lastName)
        binding.etEmail.setText(profile.email)
        binding.etReferral.setText(profile.referralCode)
        // The button shows the stored date's title only when dateOfBirth already holds data;
        // otherwise the layout's text stays.
        sharedViewModel.dateOfBirth.value?.data?.let { binding.btnDateOfBirth.text = it.title }
        showAvatar()

        binding.etName.filters = arrayOf(LettersOnlyInputFilter(20))
        binding.etLastName.filters = arrayOf(LettersOnlyInputFilter(20))
        binding.etName.addTextChangedListener(object : SimpleTextWatcher(binding.etName) {
            override fun onTextChanged(editable: Editable) = sharedViewModel.saveName(editable.toString())
        })
        binding.etLastName.addTextChangedListener(object : SimpleTextWatcher(binding.etLastName) {
            override fun onTextChanged(editable: Editable) = sharedViewModel.saveLastName(editable.toString())
        })
        binding.etEmail.addTextChangedListener(object : SimpleTextWatcher(binding.etEmail) {
            override fun onTextChanged(editable: Editable) = sharedViewModel.setEmail(editable.toString())
        })
        binding.etReferral.addTextChangedListener(object : SimpleTextWatcher(binding.etReferral) {
            override fun onTextChanged(editable: Editable) = sharedViewModel.saveReferralCode(editable.toString())
        })
        binding.btnDateOfBirth.setOnClickListener {
            birthdayPicker(requireContext(), binding.btnDateOfBirth.text.toString()) { year, month, day ->
                sharedViewModel.saveDateOfBirth(year, month, day)
                // Set here by hand because this fragment does not observe dateOfBirth.
                binding.btnDateOfBirth.text = sharedViewModel.dateOfBirth.value?.data?.title
            }.show()
        }
        binding.btnProfileImage.setOnClickListener { pickImage() }
    }

    override fun isValid(): Boolean {
        val errors = sharedViewModel.studentFieldErrors()
            .filter { it != "CURRICULUM_EMPTY" && it != "LEVEL_EMPTY" && it != "CLASS_EMPTY" }
        // Fields that now pass have their errors cleared, and an empty birthday is reported by a
        // toast.
        showPersonalFieldErrors(requireContext(), errors, binding.etName, binding.etLastName, binding.etEmail)
        return errors.isEmpty()
    }

    private fun pickImage() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            GetImageUtils.getImage(this) { path -> sharedViewModel.avatar = path ?: "" }
        } else {
            // The photo request code is used for the permission request too;
            // onRequestPermissionsResult does not look at it.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), GetImageUtils.CODE_MAKE_PHOTO)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A granted first result reopens the chooser; a denial or an empty result does nothing.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) pickImage()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // showAvatar reads sharedViewModel.avatar, which the getImage callback sets.
            GetImageUtils.CODE_MAKE_PHOTO -> if (resultCode == Activity.RESULT_OK) showAvatar()
            GetImageUtils.FILE_SELECT_CODE -> data?.data?.let {
                // A null path from handleUri is stored as empty, so showAvatar shows nothing new.
                sharedViewModel.avatar = CachedDocumentsUtil.handleUri(requireContext(), it) ?: ""
                showAvatar()
            }
        }
    }

    private fun showAvatar() {
        val avatar = sharedViewModel.avatar
        if (avatar.isEmpty()) return
        // No placeholder or error image is set here, and a local file that cannot be decoded
        // leaves the previous image.
        if (avatar.contains("http")) picasso.load(avatar).fit().centerCrop().into(binding.ivAvatar)
        else ImageUtils.getBitmap(avatar)?.let { binding.ivAvatar.setImageBitmap(it) }
    }
}
