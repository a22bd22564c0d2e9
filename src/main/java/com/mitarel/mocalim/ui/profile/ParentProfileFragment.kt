/*
 * Shows a parent's profile with a collapsible children list, an add-child-by-code row and a button
 * that opens an edit screen. onCreate fetches Picasso and the profile proxy, and the Producer
 * factory hands the proxy and repository to ProfileViewModel. onActivityCreated observes the
 * profile and child-save LiveData, wires the clicks and queues the first load. A successful child
 * save or edit queues a fresh load, whose result refills the fields and rebuilds the children
 * adapter.
 */
package com.mitarel.mocalim.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.library.InjectorRepo
import com.mitarel.mocalim.R
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FrgELearningParentProfileBinding
import com.mitarel.mocalim.di.ELearningSubComponent
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.repository.domain.ParentProfileViewDomain
import com.mitarel.mocalim.ui.profile.adapter.ChildrenAdapter
import com.mitarel.mocalim.ui.profile.viewModel.ProfileViewModel
import com.mitarel.mocalim.ui.profileEdit.ParentProfileEditFragment
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.squareup.picasso.Picasso

class ParentProfileFragment : ViewModelToolbarFragment<ProfileViewModel>() {

    private lateinit var binding: FrgELearningParentProfileBinding

    private lateinit var picasso: Picasso

    private lateinit var profileProxy: ProfileProxy

    override fun getLayout() = R.layout.frg_e_learning_base

    /**
     * Reads profileProxy, so it must run after onCreate has assigned it, otherwise the lateinit
     * access throws.
     */
    override fun getFactory(): ViewModelProvider.Factory = Producer(repository, profileProxy)

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injector registered under this key is cast to ELearningSubComponent; any other type
        // there throws ClassCastException.
        picasso = (InjectorRepo.getInstance()
            .findInjector("com.mitarel.mocalim") as ELearningSubComponent)
            .picasso
        profileProxy = injector.profileProxy
        mShowBackArrow = false
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrgELearningParentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        toolbar.visibility = View.GONE
        // Defaults the host result to cancelled; only a successful return from the edit screen in
        // onActivityResult switches it to OK.
        activity?.run { setResult(Activity.RESULT_CANCELED) }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a stale binding.
        viewModel._parentProfileLive.observe(viewLifecycleOwner, Observer {
            handleProfile(it)
        })
        viewModel._saveChildLive.observe(viewLifecycleOwner, Observer {
            handleChildAdding(it)
        })

        setOnClickListeners()
        // Queued after both observers are attached, so the loading and finish states of this first
        // load reach handleProfile.
        viewModel.queueCommand(ProfileViewModel.LoadParentProfileCommand())
    }

    private fun setOnClickListeners() {
        binding.btnEdit.setOnClickListener {
            // Request code 1000 must match the check in onActivityResult, or the edit result is
            // ignored.
            startActivityForResult(
                ActivityFragmentJongler.openFragment(
                    context,
                    ParentProfileEditFragment::class.java,
                    null),
                1000
            )
        }
        // The two arrows swap with the children section, so exactly one arrow is visible at a
        // time.
        binding.ivArrowRight.setOnClickListener {
            binding.llChildren.visibility = View.VISIBLE
            binding.ivArrowRight.visibility = View.GONE
            binding.ivArrowDown.visibility = View.VISIBLE
        }
        binding.ivArrowDown.setOnClickListener {
            binding.llChildren.visibility = View.GONE
            binding.ivArrowRight.visibility = View.VISIBLE
            binding.ivArrowDown.visibility = View.GONE
        }
        binding.btnAddChild.setOnClickListener {
            showAddChildFields()
        }
        binding.btnSaveChild.setOnClickListener {
            // An empty code shows an error instead of saving. The field is cleared before
            // saveChild runs, so a rejected code later shows its error on an empty field.
            val parentCode = binding.etParentsCode.text.toString()
            if (parentCode.isNotEmpty()) {
                binding.etParentsCode.setText("")
                viewModel.saveChild(parentCode)
            } else {
                binding.etParentsCode.error = getString(R.string.code_is_required)
            }
        }
    }

    private fun showAddChildFields() {
        binding.llAddChild.visibility = View.GONE
        binding.llSaveChild.visibility = View.VISIBLE
    }

    private fun hideAddChildFields() {
        binding.llAddChild.visibility = View.VISIBLE
        binding.llSaveChild.visibility = View.GONE
    }

    /**
     * A null state or any state other than LOADING and FINISH does nothing. On FINISH content is
     * shown even when the server reports failure, and that failed result goes to
     * onLoadDataFinished.
     */
    private fun handleProfile(it: DataState<BaseResultModel<ParentProfileViewDomain>>?) {
        when (it?.state) {
            "LOADING" -> showLoader()
            "FINISH" -> {
                showContent()
                if (it.data?.isSuccessFromServer() == true) {
                    it.data.data?.let {parentProfileViewDomain ->
                        binding.tvContactNumber.text = parentProfileViewDomain.number
                        binding.tvProfileName.text = parentProfileViewDomain.name ?: ""
                        binding.tvBirthday.text = parentProfileViewDomain.birthday ?: ""
                        binding.tvEmail.text = parentProfileViewDomain.email ?: ""
                        binding.rvChildrenList.adapter =
                            ChildrenAdapter(picasso, parentProfileViewDomain.children)

                        // After a reload that follows a child save, the save row collapses back to
                        // the add-child button.
                        if (binding.llSaveChild.visibility == View.VISIBLE) {
                            hideAddChildFields()
                        }
                    }
                } else it.data?.run {
                    onLoadDataFinished(null, this)
                }
            }
        }
    }

    /**
     * Only FINISH is handled. A successful save reloads the profile with the true flag, so the new
     * child appears; a failure marks the code field invalid.
     */
    private fun handleChildAdding(it: DataState<BaseResultModel<Boolean>>?) {
        when(it?.state){
            "FINISH" -> {
                if (it.data?.isSuccessFromServer() == true) {
                    viewModel.queueCommand(ProfileViewModel.LoadParentProfileCommand(true))
                } else {
                    binding.etParentsCode.error = getString(R.string.text_invalid_parents_code)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results leave both the data and the activity result
        // unchanged.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            viewModel.queueCommand(ProfileViewModel.LoadParentProfileCommand(true))
            activity?.setResult(Activity.RESULT_OK)
        }
    }

    override fun onSoftInputVisibilityChanged(isVisible: Boolean) {
        // Hides the button container while the keyboard is up and shows it again when the keyboard
        // closes.
        binding.btnContainer.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * Builds only ProfileViewModel. The repository may be null and is passed through as it is.
     */
    class Producer(
        private val repository: ELearningRepository?,
        private val profileProxy: ProfileProxy
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Requests for any class that ProfileViewModel cannot be assigned to, such as an
            // unrelated view model, throw IllegalArgumentException.
            if (!modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return ProfileViewModel(repository, profileProxy) as T
        }

    }
}
