/*
 * Shows a student's profile inside a toolbar fragment and opens an edit screen for it. The view
 * model comes from the nested Producer, which needs the repository and the profileProxy set in
 * onCreate. onActivityCreated attaches the profile observer, wires the buttons, then starts the
 * load, and handleProfile fills the views from each DataState it receives. A successful edit sends
 * back RESULT_OK, which triggers a reload and marks the host activity's result as OK.
 */
package com.mitarel.mocalim.ui.profile

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.makeramen.roundedimageview.RoundedImageView
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.library.InjectorRepo
import com.mitarel.mocalim.R
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FrgELearningStudentProfileBinding
import com.mitarel.mocalim.di.ELearningSubComponent
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.repository.domain.StudentProfileViewDomain
import com.mitarel.mocalim.ui.profile.viewModel.ProfileViewModel
import com.mitarel.mocalim.ui.profileEdit.StudentProfileEditFragment
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.squareup.picasso.Picasso

class StudentProfileFragment : ViewModelToolbarFragment<ProfileViewModel>() {
    private lateinit var binding: FrgELearningStudentProfileBinding

    override fun getLayout(): Int {
        return R.layout.fragment_e_learning_student_profile_toolbar
    }

    /**
     * profileProxy is lateinit and only assigned in onCreate, so asking for the factory before
     * onCreate throws UninitializedPropertyAccessException.
     */
    override fun getFactory(): ViewModelProvider.Factory {
        return Producer(repository, profileProxy)
    }

    override fun getViewModelClass(): Class<ProfileViewModel> {
        return ProfileViewModel::class.java
    }

    private lateinit var picasso: Picasso

    private lateinit var profileProxy: ProfileProxy

    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picasso is looked up from the injector registered under the "com.mitarel.mocalim" key,
        // not from the base injector used for profileProxy.
        picasso = InjectorRepo.getInstance()
            .findInjector<ELearningSubComponent>("com.mitarel.mocalim")
            .picasso
        profileProxy = injector.profileProxy
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.let {
            // The binding wraps only the layout_student_profile child of the inflated view; if the
            // base returns no view, binding stays unset and onActivityCreated would throw on first
            // use.
            binding = FrgELearningStudentProfileBinding.bind(it.findViewById(R.id.layout_student_profile))
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setTitle(R.string.e_learning_profile_title)
        // Defaults to RESULT_CANCELED; onActivityResult only switches it to RESULT_OK after a
        // successful edit.
        activity?.setResult(Activity.RESULT_CANCELED)
        // The observer is attached before loadStudentProfile is called below, and it is tied to
        // viewLifecycleOwner so it stops when the view is destroyed.
        viewModel._studentProfileLive.observe(viewLifecycleOwner, Observer { handleProfile(it) })
        binding.btnEdit.setOnClickListener {
            // Request code 1000 must match the check in onActivityResult, or an edit will not
            // trigger a reload.
            startActivityForResult(
                ActivityFragmentJongler.openFragment(
                    context,
                    StudentProfileEditFragment::class.java, null
                ), 1000
            )
        }
        viewModel.loadStudentProfile()
        copyParentCode()
    }

    private fun copyParentCode() {
        binding.btnCopyParentCode.setOnClickListener {
                // The profile is read when the button is clicked, not when the listener is set;
                // with no profile loaded, an empty string is copied and shown in the toast.
                val studentProfile = viewModel.studentProfile
                val parentsCode = studentProfile?.parentsCode ?: ""
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("copy", parentsCode)
                clipboard.setPrimaryClip(clip)
                showToast(getString(R.string.e_learning_copy_parent_code, parentsCode))
        }
    }

    private fun handleProfile(it: DataState<BaseResultModel<StudentProfileViewDomain>>?) {
        // Only "LOADING" and "FINISH" are handled; any other state, or a null DataState, leaves
        // the screen unchanged.
        when (it?.state) {
            "LOADING" -> showLoader()
            "FINISH" -> {
                // Content is shown even when the server call failed, so that the else branch can
                // report the failure.
                showContent()

                if (it?.data?.isSuccessFromServer == true) {
                    val profile = it?.data?.data

                    // Each missing field is shown as an empty string, so no stale text from an
                    // earlier load is kept.
                    binding.tvContactNumber.text = profile?.number ?: ""
                    binding.tvProfileName.text = profile?.name ?: ""
                    binding.tvClassName.text = profile?.className ?: ""
                    binding.tvDateOfBirth.text = profile?.birthday ?: ""
                    binding.tvEmail.text = profile?.email ?: ""
                    // The parents code is formatted into a string resource and parsed as HTML, so
                    // any markup in that resource is shown as styled text.
                    binding.btnCopyParentCode.text =
                        Html.fromHtml(
                            getString(
                                R.string.text_parents_code_s,
                                profile?.parentsCode ?: ""
                            )
                        )
                    binding.tvLevelName.text = profile?.levelName ?: ""
                    // The avatar is fetched from a fixed address with no per-student part;
                    // ic_profile_default is shown while it loads and if the load fails.
                    picasso.load("https://selfcare.example/app/customer/e-learning/profile/avatar/get?type=resource")
                        .placeholder(R.drawable.ic_profile_default)
                        .error(R.drawable.ic_profile_default)
                        .fit()
                        .centerCrop()
                        .into(requireView().findViewById<RoundedImageView>(R.id.iv_avatar_student))
                } else {
                    it?.data?.let {
                        // A failed server result is passed on as the second argument, with null as
                        // the first.
                        onLoadDataFinished(null, it)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // The flag passed to LoadStudentProfileCommand is true here, while the first load goes
            // through loadStudentProfile; setting RESULT_OK tells the caller the profile changed.
            viewModel.queueCommand(ProfileViewModel.LoadStudentProfileCommand(true))
            activity?.setResult(Activity.RESULT_OK)
        }
    }

    class Producer(
        private val repository: ELearningRepository?,
        private val profileProxy: ProfileProxy
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts ProfileViewModel or any supertype of it; any other
            // requested class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(ProfileViewModel::class.java))
                return ProfileViewModel(repository, profileProxy) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
