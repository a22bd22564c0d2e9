/*
 * Runs the student e-learning home screen: a toolbar with avatar, name and class picker sits above
 * the child container flRoot, whose content the bottom navigation swaps. onCreate takes the
 * profile proxy and image loader from the injector and builds a class dialog that hands each
 * chosen class to the view model, which Producer builds from the repository and proxy.
 * onViewCreated wires navigation and clicks, then reads one-shot launch arguments that may open a
 * lesson, past exam, chapter or the lessons tab. onActivityCreated observes four view model
 * streams and requests the profile, and onResume adds the default subjects screen only on a fresh
 * start with an empty container.
 */
package com.mitarel.mocalim.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.makeramen.roundedimageview.RoundedImageView
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.ClassModel
import com.mitarel.mocalim.api.model.StudentProfileModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FragmentELearningDashboardToolbarBinding
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.ui.browseLesson.BrowseLessonFragment
import com.mitarel.mocalim.ui.chatgpt.ChatGptFragment
import com.mitarel.mocalim.ui.eLibrary.ELibraryHostFragment
import com.mitarel.mocalim.ui.lessons.LessonsFragment
import com.mitarel.mocalim.ui.myLessons.MyLessonsFragment
import com.mitarel.mocalim.ui.notification.NotificationFragment
import com.mitarel.mocalim.ui.performance.StudentPerformanceHostFragment
import com.mitarel.mocalim.ui.prevYearsExam.PrevYearsExamFragment
import com.mitarel.mocalim.ui.profile.StudentProfileFragment
import com.mitarel.mocalim.ui.profileEdit.ClassesDialogWrapper
import com.mitarel.mocalim.ui.profileEdit.viewModel.ProfileEditViewModel
import com.mitarel.mocalim.ui.subjects.SubjectsFragment
import com.mitarel.mocalim.ui.viewModel.ELearningHomeViewModel
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.squareup.picasso.Picasso

class ELearningStudentHomeFragment :
    ViewModelToolbarFragment<ELearningHomeViewModel>(),
    View.OnClickListener,
    MenuItem.OnMenuItemClickListener {

    /**
     * Holds the title chosen by the last bottom-navigation selection; it is reset to empty on each
     * selection, so the home tab ends up with an empty title.
     */
    private var title = ""
    /**
     * True only when the fragment starts without saved state; onResume relies on it so that a
     * restored child in flRoot is not joined by a second one.
     */
    private var isInit = true

    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var studentToolbar: FragmentELearningDashboardToolbarBinding
    private lateinit var profileProxy: ProfileProxy
    private lateinit var picasso: Picasso
    private lateinit var classesDialog: ClassesDialogWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isInit = savedInstanceState == null
        // hide official back icon
        mShowBackArrow = false
        profileProxy = injector.profileProxy
        picasso = injector.picasso

        // The callback passes the chosen class id and name to the view model, turning a null name
        // into an empty string.
        classesDialog = ClassesDialogWrapper(
            requireContext(),
            repository,
            0L,
            0,
        ) { _, model ->
            viewModel.setClassId(model.id, model.name ?: "")
        }
    }

    override fun getLayout() = R.layout.frg_e_learning_student_home

    /**
     * The view model is built through Producer because ELearningHomeViewModel needs the repository
     * and profile proxy, which a no-argument factory cannot supply.
     */
    override fun getFactory(): ViewModelProvider.Factory = Producer(repository, profileProxy)

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater?.inflate(R.layout.frg_e_learning_home_content, container, false)
    }

    class Producer(
        private val repository: ELearningRepository?,
        private val profileProxy: ProfileProxy,
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts any supertype of ELearningHomeViewModel, so such a
            // request still gets this instance; any other class throws.
            if (modelClass.isAssignableFrom(ELearningHomeViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ELearningHomeViewModel(repository, profileProxy) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is an included layout, so its binding is made from the included root view
        // rather than from the whole fragment view.
        studentToolbar = FragmentELearningDashboardToolbarBinding.bind((view.findViewById(R.id.student_toolbar)))
        bottomNavigation = view.findViewById(R.id.frg_dashboard_bottom_navigation)

        studentToolbar.fragmentToolbar.setOnMenuItemClickListener(this@ELearningStudentHomeFragment)
        // Each branch swaps flRoot and yields whether the class button, main toolbar content and
        // exit item should show, and only the home tab yields true. For example, choosing My
        // lessons sets the my_lessons title, replaces flRoot with MyLessonsFragment and hides all
        // three. The listener returns true even for unknown ids, so the tapped item is always
        // marked selected.
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            title = ""
            val isToolbarVisible = when (item.itemId) {
                R.id.eLearningHome -> {
                    navigateTo(SubjectsFragment())
                    true
                }

                R.id.eLearningMyLesson -> {
                    title = getString(R.string.my_lessons)
                    navigateTo(MyLessonsFragment())
                    false
                }

                R.id.eLearningMore -> {
                    title = getString(R.string.performance)
                    navigateTo(StudentPerformanceHostFragment())
                    false
                }

                R.id.eLearningBook -> {
                    title = getString(R.string.e_library)
                    navigateTo(ELibraryHostFragment())
                    false
                }

                R.id.eLearningNotification -> {
                    title = getString(R.string.e_learning_notification)
                    navigateTo(NotificationFragment())
                    false
                }
                else -> false
            }
            setTitle(title)
            studentToolbar.btnStudentClass.visibility = if (isToolbarVisible) View.VISIBLE else View.GONE
            studentToolbar.llToolbarMainContent.visibility = if (isToolbarVisible) View.VISIBLE else View.GONE
            studentToolbar.fragmentToolbar.menu.findItem(R.id.menu_exit).isVisible = isToolbarVisible
            true
        }

        // Both views use this fragment as their click listener, and onClick tells them apart by
        // view id.
        this.view!!.findViewById<RoundedImageView>(R.id.ivAvatar)
            .setOnClickListener(this@ELearningStudentHomeFragment)
        this.view!!.findViewById<AppCompatImageView>(R.id.flChatGptBtn)
            .setOnClickListener(
                this@ELearningStudentHomeFragment,
            )

        showBackBtn(false)

        // This runs after bottomNavigation is assigned, because the last launch branch selects a
        // tab on it.
        launchPushNotifications()
    }

    /**
     * replace removes whatever child flRoot holds, and commit applies the change asynchronously,
     * not before this method returns.
     */
    private fun navigateTo(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(R.id.flRoot, fragment).commit()
    }

    private fun launchPushNotifications() {
        // getInt returns 0 for a missing key, so 0 means no value below; the value is null only
        // when the fragment has no arguments at all.
        val idLesson: Int? = arguments?.getInt("LESSON_ID_E_LEARNING")

        val idChapter = arguments?.getString("LESSON_CHAPTER_FILE_UPLOADED")
        val idLessonNotCompleted = arguments?.getIntegerArrayList("LESSONS_NOT_COMPLETED")
        val idPreviousYear = arguments?.getInt("LESSON_PREV_EXAM_SUBJECT")
        val idPreviousYearYear = arguments?.getInt("LESSON_PREV_EXAM_YEAR")
        // The keys are cleared once read so a recreated view does not open the same screen again.
        arguments?.remove("LESSON_ID_E_LEARNING")
        arguments?.remove("LESSON_CHAPTER_FILE_UPLOADED")
        arguments?.remove("LESSONS_NOT_COMPLETED")
        arguments?.remove("LESSON_PREV_EXAM_SUBJECT")
        arguments?.remove("LESSON_PREV_EXAM_YEAR")

        // Only the first matching branch runs, in the order lesson, past exam, chapter, then
        // unfinished lessons. A bundle with lesson id 12 and exam subject 3 opens only lesson 12.
        // The unfinished-lessons list is checked only for being non-empty; its ids are not passed
        // on.
        if (idLesson != null && idLesson != 0) {
            runLesson(idLesson)
        } else if (idPreviousYear != null && idPreviousYear != 0) {
            runPreviousYearExam(idPreviousYear, idPreviousYearYear)
        } else if (null != idChapter && idChapter.isNotEmpty()) {
            runChapter(idChapter)
        } else if (null != idLessonNotCompleted && idLessonNotCompleted.isNotEmpty()) {
            bottomNavigation.selectedItemId = R.id.eLearningMyLesson
            title = getString(R.string.my_lessons)
            navigateTo(MyLessonsFragment())
        }
    }

    /**
     * Opens BrowseLessonFragment in a separate activity through ActivityFragmentJongler, passing
     * the id under the same key with null turned into 0.
     */
    private fun runLesson(idLesson: Int?) {
        val context: Context? = context
        val bundle = Bundle()
        bundle.putInt("LESSON_ID_E_LEARNING", idLesson ?: 0)
        startActivity(ActivityFragmentJongler.openFragment(context, BrowseLessonFragment::class.java, bundle))
    }

    /**
     * Passes subject and year with null turned into 0, and sets STATUS_NOTIFICATIONS to true for
     * PrevYearsExamFragment.
     */
    private fun runPreviousYearExam(idPreviousYear: Int?, idPreviousYearYear: Int?) {
        val context: Context? = context
        val bundle = Bundle()
        bundle.putInt("LESSON_PREV_EXAM_SUBJECT", idPreviousYear ?: 0)
        bundle.putInt("LESSON_PREV_EXAM_YEAR", idPreviousYearYear ?: 0)
        bundle.putBoolean("STATUS_NOTIFICATIONS", true)
        startActivity(
            ActivityFragmentJongler.openFragment(
                context,
                PrevYearsExamFragment::class.java,
                bundle,
            ),
        )
    }

    /**
     * The chapter value is passed through unchanged as a string, without the empty check done by
     * the caller.
     */
    private fun runChapter(idChapter: String?) {
        val context: Context? = context
        val bundle = Bundle()
        bundle.putString("LESSON_CHAPTER_FILE_UPLOADED", idChapter)
        startActivity(ActivityFragmentJongler.openFragment(context, LessonsFragment::class.java, bundle))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isInit = savedInstanceState == null

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again with the next view.
        viewModel.studentProfile.observe(viewLifecycleOwner) {
            handleProfileLoading(it)
        }
        // The profile load is requested each time this method runs, so a recreated view asks for
        // it again.
        viewModel.loadStudentProfile()

        viewModel.classes.observe(viewLifecycleOwner) {
            handleClass(it)
        }
        viewModel.classSelection.observe(viewLifecycleOwner) {
            handleLastClassSelection(it)
        }

        viewModel.saveState.observe(viewLifecycleOwner) {
            handleSaveState(it)
        }

        // The button is disabled while classes load (see handleClass), so the dialog opens only
        // after it has been filled.
        studentToolbar.btnStudentClass.setOnClickListener {
            this.classesDialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // After a rotation isInit is false, so the restored child is kept. On a fresh start with
        // flRoot empty, SubjectsFragment is added as the default screen.
        if (isInit && childFragmentManager.findFragmentById(R.id.flRoot) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.flRoot, SubjectsFragment())
                .commit()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The exit item finishes the host activity, and any other item falls through to the base
        // class handling.
        if (item.itemId == R.id.menu_exit) {
            requireActivity().finish()
            return true
        }
        return super.onMenuItemClick(item)
    }

    private fun handleProfileLoading(dataState: DataState<BaseResultModel<StudentProfileModel>>) {
        // Only LOADING and FINISH are handled; any other state leaves the screen unchanged.
        when (dataState.state) {
            "LOADING" -> {
                showLoader()
            }
            "FINISH" -> {
                showContent()

                // Both flags must be true to fill the header. If first or last name is null,
                // Kotlin's string template prints it as the text null.
                if (dataState.data?.isSuccess == true && dataState.data?.isSuccessFromServer == true) {
                    view!!.findViewById<TextView>(R.id.tvProfileName).text =
                        "${dataState.data?.data?.firstName} ${dataState.data?.data?.lastName}"

                    // The same drawable serves as placeholder and error image, so a failed avatar
                    // load looks the same as one still loading.
                    picasso
                        .load("https://elearning.example/provider/customer/e-learning/profile/avatar/get?type=resource")
                        .placeholder(R.drawable.ic_e_learning)
                        .error(R.drawable.ic_e_learning)
                        .fit()
                        .centerCrop()
                        .into(view!!.findViewById<RoundedImageView>(R.id.ivAvatar))
                } else {
                    // A failed or server-rejected result goes to onLoadDataFinished with a null
                    // first argument.
                    dataState.data?.let {
                        onLoadDataFinished(null, it)
                    }
                }
            }
        }
    }

    /**
     * A null state or one other than LOADING and FINISH leaves the button as it was. FINISH
     * enables it and fills the dialog with the loaded list.
     */
    private fun handleClass(dataState: DataState<List<ClassModel>>?) {
        with(studentToolbar) {
            when (dataState?.state) {
                "LOADING" -> {
                    btnStudentClass.isEnabled = false
                }
                "FINISH" -> {
                    btnStudentClass.isEnabled = true
                    this@ELearningStudentHomeFragment.classesDialog.initData(dataState.data)
                }
            }
        }
    }

    private fun handleLastClassSelection(dataState: DataState<ProfileEditViewModel.Option>?) {
        // Only SUCCESS updates the button label; any other state keeps the previous class name.
        if (dataState?.state == "SUCCESS") {
            studentToolbar.btnStudentClass.text = dataState.data?.title
        }
    }

    private fun handleSaveState(dataState: DataState<BaseResultModel<Boolean>>?) {
        when (dataState?.state) {
            "LOADING" -> {
                showLoader()
            }
            "FINISH" -> {
                showContent()
                // Unlike the profile handler, only isSuccessFromServer is checked here. On success
                // the home content is rebuilt with a new SubjectsFragment, using scale-in and
                // fade-out animations.
                if (dataState.data?.isSuccessFromServer == true) {
                    childFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.scale_in, R.anim.fade_out)
                        .replace(R.id.flRoot, SubjectsFragment())
                        .commit()
                } else {
                    dataState.data?.let {
                        onLoadDataFinished(null, it)
                    }
                }
            }
        }
    }

    override fun getViewModelClass() = ELearningHomeViewModel::class.java

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivAvatar -> {
                // Request code 1000 lets onActivityResult recognise the return from the profile
                // screen. The chat screen below is started without a result.
                startActivityForResult(
                    ActivityFragmentJongler.openFragment(
                        context,
                        StudentProfileFragment::class.java,
                        null,
                    ),
                    1000,
                )
            }
            R.id.flChatGptBtn -> {
                val context: Context? = context
                startActivity(
                    ActivityFragmentJongler.openFragment(
                        context,
                        ChatGptFragment::class.java,
                        null,
                    ),
                    null,
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The profile is reloaded with true only when the profile screen returns RESULT_OK; a
        // cancelled return leaves the header as it was.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            viewModel.loadStudentProfile(true)
        }
    }
}
