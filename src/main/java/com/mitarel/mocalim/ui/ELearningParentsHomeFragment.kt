/*
 * Hosts the parent's home screen, where a parent picks one of their children and sees that child's
 * performance, or switches to their own profile through the bottom navigation. The view model
 * loads the parent profile, and handleProfileLoading picks the child at selectedChildPosition.
 * selectChild then fills the toolbar and swaps a new ParentPerformanceHostFragment into flRoot.
 * refreshUi switches the toolbar between home mode and profile mode and keeps the isProfile flag.
 * When it leaves profile mode it reloads the profile, which runs the child selection again. The
 * collapsing app bar moves, fades and scales the avatar and child info in step with the scroll
 * offset.
 */
package com.mitarel.mocalim.ui

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.ClassModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FragmentELearningParentsToolbarBinding
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.repository.domain.ParentProfileViewDomain
import com.mitarel.mocalim.repository.domain.StudentProfileViewDomain
import com.mitarel.mocalim.ui.adapter.ChildrenNamesAdapter
import com.mitarel.mocalim.ui.performance.ParentPerformanceHostFragment
import com.mitarel.mocalim.ui.profile.ParentProfileFragment
import com.mitarel.mocalim.ui.viewModel.ELearningHomeViewModel
import com.mitarel.mocalim.utils.extensions.dpToPx
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Parent's home fragment.
 */
class ELearningParentsHomeFragment : ViewModelToolbarFragment<ELearningHomeViewModel>(), View.OnClickListener, MenuItem.OnMenuItemClickListener {

    private lateinit var toolbarBinding: FragmentELearningParentsToolbarBinding
    private lateinit var bottomNavigation: BottomNavigationView

    private lateinit var profileProxy: ProfileProxy
    private lateinit var picasso: Picasso

    /**
     * True only when the fragment is created fresh and not restored from saved state; onResume
     * uses it to decide whether to add the first home fragment itself.
     */
    private var isInit = true

    private var children: List<StudentProfileViewDomain>? = null
    private var selectedChild: StudentProfileViewDomain? = null
    /**
     * Defaults to 0, so the first load picks the first child, and each later reload picks the
     * child chosen last.
     */
    private var selectedChildPosition: Int = 0
    private var selectedClass: ClassModel? = null

    /**
     * Holds the mode most recently applied by refreshUi, so onResume can apply it again and
     * refreshUi can spot the change from profile mode back to home mode.
     */
    private var isProfile: Boolean = false

    private var childrenDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isInit = savedInstanceState == null
        mShowBackArrow = false
        profileProxy = injector.profileProxy
        picasso = injector.picasso
    }

    override fun getLayout(): Int = R.layout.frg_e_learning_parents_home

    override fun getFactory(): ViewModelProvider.Factory = Producer(repository, profileProxy)

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.frg_e_learning_home_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarBinding = FragmentELearningParentsToolbarBinding.bind(view.findViewById(R.id.toolbar))
        bottomNavigation = view.findViewById(R.id.frg_dashboard_bottom_navigation)
        toolbarBinding.fragmentToolbar.setOnMenuItemClickListener(this)

        initUi()
        showBackBtn(false)
    }

    private fun initUi() {
        // Home re-creates the performance host for the current child, and More shows the parent
        // profile. Both then set the toolbar mode, and returning true marks the tapped item as
        // selected.
        bottomNavigation.setOnNavigationItemSelectedListener {
            var showBackArrow = false
            when (it.itemId) {
                R.id.eLearningHome -> {
                    showBackArrow = false
                    showHomeFragment(selectedChild)
                }
                R.id.eLearningMore -> {
                    showBackArrow = true
                    childFragmentManager.beginTransaction()
                        .replace(R.id.flRoot, ParentProfileFragment()).commit()
                }
            }
            refreshUi(showBackArrow)
            true
        }

        toolbarBinding.apply {
            // Tapping the content collapses the app bar, and tapping the toolbar expands it. Each
            // tap swaps which detector is visible, so only the one matching the current state
            // takes clicks.
            contentDetector.setOnClickListener {
                appBarLayout.setExpanded(false, true)
                contentDetector.visibility = View.GONE
                toolbarDetector.visibility = View.VISIBLE
            }

            toolbarDetector.setOnClickListener {
                appBarLayout.setExpanded(true, true)
                contentDetector.visibility = View.VISIBLE
                toolbarDetector.visibility = View.GONE
            }

            contentDetector.setOnClickListener {
                appBarLayout.setExpanded(false, true)
                contentDetector.visibility = View.GONE
                toolbarDetector.visibility = View.VISIBLE
            }

            toolbarDetector.setOnClickListener {
                appBarLayout.setExpanded(true, true)
                contentDetector.visibility = View.VISIBLE
                toolbarDetector.visibility = View.GONE
            }

            // Fades, moves and scales the child info and avatar while the app bar collapses
            appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // ratio is 1 when the app bar is fully expanded and 0 when it is fully
                    // collapsed. For example, with totalScrollRange 200 and verticalOffset -50,
                    // ratio is 1 - 50/200 = 0.75.
                    val ratio = 1f - (abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange).toFloat()
                    childInfoFrame.alpha = ratio
                    // coerceAtLeast applies only to the 32dp term, so the top padding is half the
                    // avatar height plus 32dp when expanded, and falls to 8dp when collapsed.
                    chatFragmentContainer.setPadding(
                        0,
                        (ivAvatar.height / 2 * ratio).toInt() + (requireContext().dpToPx(32) * ratio).toInt()
                            .coerceAtLeast(
                                requireContext().dpToPx(8)
                            ),
                        0,
                        0
                    )
                    // At ratio 1 there is no shift. At ratio 0 the avatar moves left from the
                    // centre until it sits 16dp from the left edge, and moves up by the same
                    // scaled formula on the vertical axis.
                    ivAvatar.translationX =
                        -((appBarLayout.width / 2f - ivAvatar.width / 2f - requireContext().dpToPx(16)) * (1f - ratio))
                    ivAvatar.translationY =
                        -((appBarLayout.height / 2f - ivAvatar.height / 2f) * (1f - ratio))
                    // The avatar is drawn at 1.5x size when expanded and shrinks to normal size as
                    // the bar collapses.
                    ivAvatar.scaleX = 1f + 0.5f * ratio
                    ivAvatar.scaleY = 1f + 0.5f * ratio
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isInit = savedInstanceState == null
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed, and
        // a new view gets a fresh observer.
        viewModel.parentProfile.observe(viewLifecycleOwner, Observer {
            handleProfileLoading(it)
        })
        viewModel.loadParentProfile()
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts with the app bar expanded, and the detectors are set to match that
        // state.
        toolbarBinding.appBarLayout.setExpanded(true, true)
        toolbarBinding.toolbarDetector.visibility = View.GONE
        toolbarBinding.contentDetector.visibility = View.VISIBLE
        refreshUi(isProfile)

        // After a restore the child fragment manager restores flRoot by itself, so a home fragment
        // is added here only on a fresh start with an empty container.
        if (isInit && childFragmentManager.findFragmentById(R.id.flRoot) == null) {
            showHomeFragment(selectedChild)
        }
    }

    private fun showHomeFragment(studentProfileViewDomain: StudentProfileViewDomain?) {
        // Each call makes a new host fragment for the given child and class. Its class callback
        // stores the chosen class and calls this method again, so the host is rebuilt with that
        // class.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(
                R.id.flRoot,
                ParentPerformanceHostFragment.getFragment(studentProfileViewDomain, selectedClass) { classModel ->
                    selectedClass = classModel
                    showHomeFragment(selectedChild)
                })
            .commit()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_exit -> {
                requireActivity().finish()
                true
            }
            else -> super.onMenuItemClick(item)
        }
    }

    private fun refreshUi(isProfile: Boolean = false) {
        // The old mode is read before it is overwritten, because the reload check at the end needs
        // both values.
        val wasProfile = this.isProfile
        this.isProfile = isProfile

        toolbarBinding.toolbarTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (isProfile) null else ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_arrow_down
            ),
            null
        )

        // The exit item is shown only in home mode.
        toolbarBinding.fragmentToolbar.menu.findItem(R.id.menu_exit).isVisible = !isProfile

        // In home mode, tapping the title opens the children list through onClick. In profile mode
        // the title does nothing.
        toolbarBinding.toolbarTitle.setOnClickListener(if (isProfile) null else this)

        setTitle(
            if (isProfile) {
                getString(R.string.e_learning_parents_profile_title)
            } else {
                selectedChild?.name
            }
        )

        toolbarBinding.tvClass.visibility = if (isProfile) View.GONE else View.VISIBLE
        toolbarBinding.tvLevel.visibility = if (isProfile) View.GONE else View.VISIBLE
        toolbarBinding.tvClass.text = selectedChild?.className
        toolbarBinding.tvLevel.text = selectedChild?.levelName

        // Profile mode loads the parent avatar from a fixed remote address, and home mode loads
        // the selected child's avatar.
        refreshAvatar(
            if (isProfile) {
                "https://selfcare.example/customer/e-learning/profile/avatar/get?type=resource"
            } else {
                selectedChild?.avatar
            }
        )

        if (!isProfile && wasProfile) {
            // Going back from profile mode to home mode reloads the parent profile. The observer then
            // re-selects the child at selectedChildPosition.
            viewModel.loadParentProfile(true)
        }
    }

    private fun notifyChildSelectedToPerformanceFragments() {
        // Does nothing when no child is selected. Otherwise it closes the children dialog, if it
        // is open, and replaces the host fragment.
        selectedChild?.let {
            dismissChildrenDialog()
            showHomeFragment(selectedChild)
        }
    }

    private fun handleProfileLoading(it: DataState<BaseResultModel<ParentProfileViewDomain>>) {
        // Only the "LOADING" and "FINISH" states are handled; any other state is ignored.
        if (it.state == "LOADING") showLoader() else if (it.state == "FINISH") {

            showContent()
            // On a server failure the result is passed to onLoadDataFinished. A null or empty
            // children list leaves the current children and selection unchanged.
            if (it.data?.isSuccessFromServer == true) {
                it.data?.data?.let { model ->
                    if (model.children != null) {
                        children = model.children
                        if (children?.isNotEmpty() == true) {
                            // The stored position is passed back in, so a reload keeps the same
                            // child selected as before.
                            selectChild(children!![selectedChildPosition], selectedChildPosition)
                        }
                    }
                }
            } else it.data?.let { data -> onLoadDataFinished(null, data) }
        }
    }

    /**
     * Updates the header and then rebuilds the performance host. The same path serves the first
     * load, each reload and each pick from the dialog.
     */
    private fun selectChild(child: StudentProfileViewDomain, position: Int) {
        selectedChildPosition = position
        selectedChild = child
        refreshAvatar(selectedChild?.avatar)
        setTitle(selectedChild?.name)
        toolbarBinding.tvClass.text = selectedChild?.className
        toolbarBinding.tvLevel.text = selectedChild?.levelName

        notifyChildSelectedToPerformanceFragments()
    }

    private fun refreshAvatar(imagePath: String?) {
        picasso.load(imagePath)
            .placeholder(R.drawable.ic_profile_default)
            .error(R.drawable.ic_profile_default)
            .fit()
            .centerCrop()
            .into(toolbarBinding.ivAvatar)
    }

    override fun onClick(v: View?) {
        // Only the title view opens the dialog, and only after children have loaded. That guard
        // lets showStudentsListDialog rely on children being non-null.
        if (v?.id == R.id.toolbar_title) {
            if (children != null) {
                showStudentsListDialog()
            }
        }
    }

    private fun showStudentsListDialog() {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_base_paged, null)

        val studentsAdapter = ChildrenNamesAdapter(children!!)
        // The chosen class is cleared, so the new child's host starts without the class picked for
        // the previous child.
        studentsAdapter.onItemClick = { student, position ->
            selectedClass = null
            selectChild(student, position)
        }

        val rvStudents = dialogView.findViewById<RecyclerView>(R.id.list)
        rvStudents?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = studentsAdapter
        }

        // The dialog can't be cancelled by back or by touching outside it. It closes only through
        // the cancel button or by picking a child.
        childrenDialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setCancelable(false)
            .setTitle(Html.fromHtml("<font color=${ContextCompat.getColor(requireContext(),R.color.colorPrimary)}><b>${getString(R.string.children)}<b></font>"))
            .setNegativeButton(R.string.cancel) { _, _ ->
                dismissChildrenDialog()
            }
            .create()
        childrenDialog?.setCanceledOnTouchOutside(false)
        childrenDialog?.show()
    }

    /**
     * The reference is cleared after dismissing, so repeat calls do nothing.
     */
    private fun dismissChildrenDialog() {
        childrenDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            childrenDialog = null
        }
    }

    /**
     * The dialog is dismissed before the view goes away, so it doesn't outlive the fragment's
     * view.
     */
    override fun onDestroyView() {
        dismissChildrenDialog()
        super.onDestroyView()
    }

    override fun getViewModelClass(): Class<ELearningHomeViewModel> = ELearningHomeViewModel::class.java

    /**
     * The bottom navigation is hidden while the keyboard is shown.
     */
    override fun onSoftInputVisibilityChanged(isVisible: Boolean) {
        bottomNavigation.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * Builds ELearningHomeViewModel with the given repository and profile proxy, and throws for
     * any other requested class.
     */
    class Producer(private val repository: ELearningRepository, private val profileProxy: ProfileProxy) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ELearningHomeViewModel::class.java)) {
                return ELearningHomeViewModel(repository, profileProxy) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
