/*
 * Edits the student profile held in ProfileEditViewModel and mirrors it both ways: each LiveData
 * observer writes a value into its view, and the text watchers, pickers and dialogs write user
 * input back. Curriculum, level and class are chained, since the picked curriculum id becomes the
 * levels dialog's curriculum and the picked level id the classes dialog's levelId. Each dialog
 * gets its options once the matching list reaches FINISH. Save queues SaveStudentCommand; a server
 * success clears the image cache, sets RESULT_OK and goes back, while field codes from fieldState
 * are marked on the fields.
 */
package com.mitarel.mocalim.ui.profileEdit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.mitarel.library.filter.LettersOnlyInputFilter
import com.mitarel.mocalim.R
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FrgELearningStudentProfileEditBinding
import com.mitarel.mocalim.ui.profileEdit.viewModel.ProfileEditViewModel
import com.mitarel.mocalim.utils.CachedDocumentsUtil
import com.mitarel.mocalim.utils.GetImageUtils
import com.mitarel.mocalim.utils.ImageUtils
import com.mitarel.shirkadaapp.core.core.watcher.SimpleTextWatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel

/**
 * Edits the student profile: names, email, birthday, avatar, and curriculum, level and class
 * picked in their dialogs. A saved profile returns RESULT_OK.
 */
class StudentProfileEditFragment : ViewModelToolbarFragment<ProfileEditViewModel>() {

    private lateinit var binding: FrgELearningStudentProfileEditBinding
    private lateinit var curriculumDialog: CurriculumDialogWrapper
    private lateinit var levelsDialog: LevelsDialogWrapper
    private lateinit var classesDialog: ClassesDialogWrapper

    override fun getViewModelClass() = ProfileEditViewModel::class.java

    /**
     * The view model gets the application context, which outlives this fragment.
     */
    override fun getFactory() = ParentProfileEditFragment.Producer(repository, injector.profileProxy, requireContext().applicationContext)

    override fun onCreateFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrgELearningStudentProfileEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.e_learning_profile_edit_title)
        // Set before anything else so that leaving without a successful save reports a cancel;
        // handleSaveState replaces it with RESULT_OK.
        activity?.setResult(Activity.RESULT_CANCELED)
        // All three dialogs start with zero ids, which the curriculum and level observers below
        // replace. Each callback stores the picked id and the name, or an empty string when the
        // name is null.
        curriculumDialog = CurriculumDialogWrapper(requireContext(), repository, 0) { _, m -> viewModel.setCurriculum(m.id, m.name ?: "") }
        levelsDialog = LevelsDialogWrapper(requireContext(), repository, 0L, 0) { _, m -> viewModel.setLevel(m.id, m.name ?: "") }
        classesDialog = ClassesDialogWrapper(requireContext(), repository, 0L, 0) { _, m -> viewModel.setClassId(m.id, m.name ?: "") }

        viewModel.name.observe(viewLifecycleOwner) { binding.etName.setText(it.data?.title) }
        viewModel.lastName.observe(viewLifecycleOwner) { binding.etLastName.setText(it.data?.title) }
        viewModel.emailSelection.observe(viewLifecycleOwner) { binding.etEmail.setText(it.data?.title) }
        viewModel.dateOfBirth.observe(viewLifecycleOwner) { binding.btnDateOfBirth.text = it.data?.title }
        viewModel.curriculumSelection.observe(viewLifecycleOwner) {
            binding.btnCurriculums.text = it.data?.title
            // With no curriculum selected, the levels dialog is given 0.
            levelsDialog.curriculum = it.data?.id ?: 0L
        }
        viewModel.levelsSelection.observe(viewLifecycleOwner) {
            binding.btnLevels.text = it.data?.title
            classesDialog.levelId = it.data?.id ?: 0L
        }
        viewModel.classSelection.observe(viewLifecycleOwner) { binding.btnClasses.text = it.data?.title }
        // Lists reach the dialogs only in FINISH; the data is passed on as it is, even when null.
        viewModel.curriculum.observe(viewLifecycleOwner) { if (it.state == "FINISH") curriculumDialog.initData(it.data) }
        viewModel.levels.observe(viewLifecycleOwner) { if (it.state == "FINISH") levelsDialog.initData(it.data) }
        viewModel.classes.observe(viewLifecycleOwner) { if (it.state == "FINISH") classesDialog.initData(it.data) }
        viewModel.fieldState.observe(viewLifecycleOwner) {
            // A null list counts as no errors, so all three fields are cleared.
            showPersonalFieldErrors(requireContext(), it.data ?: emptyList(), binding.etName, binding.etLastName, binding.etEmail)
        }
        viewModel.saveState.observe(viewLifecycleOwner) { handleSaveState(it) }
        // Only a true value redraws the avatar.
        viewModel.refreshAvatar.observe(viewLifecycleOwner) { if (it) updateAvatar() }

        binding.etName.filters = arrayOf(LettersOnlyInputFilter(20))
        binding.etLastName.filters = arrayOf(LettersOnlyInputFilter(20))
        watch(binding.etName) { viewModel.saveName(it) }
        watch(binding.etLastName) { viewModel.saveLastName(it) }
        watch(binding.etEmail) { viewModel.setEmail(it) }

        binding.btnCurriculums.setOnClickListener { curriculumDialog.show() }
        binding.btnLevels.setOnClickListener { levelsDialog.show() }
        binding.btnClasses.setOnClickListener { classesDialog.show() }
        // The picker starts at the date now on the button. The view model gets the month as 1 to
        // 12, and its dateOfBirth observer redraws the button.
        binding.btnDateOfBirth.setOnClickListener {
            birthdayPicker(requireContext(), binding.btnDateOfBirth.text.toString()) { y, m, d -> viewModel.saveDateOfBirth(y, m, d) }.show()
        }
        binding.btnProfileImage.setOnClickListener { onProfileImagePressed() }
        binding.btnSave.setOnClickListener { viewModel.queueCommand(ProfileEditViewModel.SaveStudentCommand()) }

        viewModel.queueCommand(ProfileEditViewModel.LoadStudentProfileCommand())
    }

    /**
     * Each change sends the field's whole current text to save.
     */
    private fun watch(field: EditText, save: (String) -> Unit) {
        field.addTextChangedListener(object : SimpleTextWatcher(field) {
            override fun onTextChanged(editable: Editable) = save(editable.toString())
        })
    }

    private fun handleSaveState(state: DataState<BaseResultModel<Boolean>>) {
        when (state.state) {
            "LOADING" -> showLoader()
            "FINISH" -> {
                showContent()
                // A FINISH without data only shows the content again.
                val result = state.data ?: return
                if (result.isSuccessFromServer) {
                    showToast(getString(R.string.profile_message_save_success))
                    // The Picasso cache is cleared so that images at unchanged URLs, such as a
                    // replaced avatar, are loaded again instead of from the cache.
                    injector.picassoCache.clear()
                    activity?.setResult(Activity.RESULT_OK)
                    onNavigationBackClick()
                } else onLoadDataFinished(null, result)
            }
        }
    }

    private fun onProfileImagePressed() {
        // The chooser opens only with the camera permission; without it a request is made, and
        // onPermissionGranted calls back here once it is granted.
        if (hasPermission(Manifest.permission.CAMERA)) {
            // A null path is stored as an empty string, which updateAvatar ignores.
            GetImageUtils.getImage(this) { path -> viewModel.avatar = path ?: "" }
        } else {
            requestPermission(Manifest.permission.CAMERA)
        }
    }

    override fun onPermissionGranted(permission: String) {
        super.onPermissionGranted(permission)
        // Only a camera grant reopens the chooser; other grants go only to the base class.
        if (permission == Manifest.permission.CAMERA) onProfileImagePressed()
    }

    private fun updateAvatar() {
        val avatar = viewModel.avatar
        if (avatar.isEmpty()) return
        // Any avatar containing "http" is loaded from the network with the default profile picture
        // while loading and on error. Anything else is read as a local file, and an unreadable
        // file leaves the old image.
        if (avatar.contains("http")) {
            injector.picasso.load(avatar).placeholder(R.drawable.ic_profile_default)
                .error(R.drawable.ic_profile_default).fit().centerCrop().into(binding.ivAvatar)
        } else {
            ImageUtils.getBitmap(avatar)?.let { binding.ivAvatar.setImageBitmap(it) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // updateAvatar reads viewModel.avatar, which the getImage callback sets; a photo that
            // was not taken redraws nothing.
            GetImageUtils.CODE_MAKE_PHOTO -> if (resultCode == Activity.RESULT_OK) updateAvatar()
            GetImageUtils.FILE_SELECT_CODE -> data?.data?.let {
                // The picked document becomes a path through handleUri; null is stored as empty,
                // so nothing new is shown.
                viewModel.avatar = CachedDocumentsUtil.handleUri(requireContext(), it) ?: ""
                updateAvatar()
            }
        }
    }
}
