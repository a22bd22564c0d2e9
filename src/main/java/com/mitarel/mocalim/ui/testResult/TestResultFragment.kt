/*
 * Hosts the result screen for one lesson's test. It reads the lesson from its arguments under
 * BUNDLE_LESSON, sets the toolbar title and the test name, and places a TestResultSummaryFragment
 * into vgResultsContainer. That child loads and shows the counts itself. profileProxy is taken
 * from the injector in onCreate, and getFactory needs it to build TestResultViewModel through
 * Producer.
 */
package com.mitarel.mocalim.ui.testResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.LessonModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.ui.testResult.viewModel.TestResultViewModel
import com.mitarel.shirkadaapp.core.auth.ProfileProxy

class TestResultFragment : ViewModelToolbarFragment<TestResultViewModel>() {

    companion object {
        /**
         * Key for the lesson Parcelable in the arguments; this fragment and
         * TestResultSummaryFragment both read the lesson under it.
         */
        const val BUNDLE_LESSON = "BUNDLE_LESSON"
    }

    override fun getViewModelClass(): Class<TestResultViewModel> = TestResultViewModel::class.java

    /**
     * profileProxy is lateinit, so calling this before onCreate assigns it throws instead of
     * building the factory.
     */
    override fun getFactory(): ViewModelProvider.Factory = TestResultViewModel.Producer(repository, profileProxy)

    private lateinit var profileProxy: ProfileProxy

    /**
     * Assigned only when the arguments carry a lesson, and placeResultsData is called only inside
     * that branch, so it is never read unset.
     */
    private lateinit var lessonModel: LessonModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileProxy = injector.profileProxy
    }

    override fun onCreateFragmentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.frg_e_learning_test_result, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no arguments, or no lesson under BUNDLE_LESSON, the screen gets no title, no test
        // name and no results child.
        arguments?.apply {
            val lesson: LessonModel? = getParcelable(BUNDLE_LESSON)
            lesson?.let { lessonData ->
                lessonModel = lessonData
                setTitle(getString(R.string.test_result))
                view!!.findViewById<TextView>(R.id.tvTestName).text = lessonData.name
                placeResultsData()
            }
        }
    }

    private fun placeResultsData() {
        // A recreated screen keeps the child that the system restored.
        if (childFragmentManager.findFragmentById(R.id.vgResultsContainer) != null) return
        // The lesson goes to the child through setLesson, which keeps it in the child's arguments.
        // It must be set before the commit because the child reads it in onCreate.
        val resultsFragment = TestResultSummaryFragment()
        resultsFragment.setLesson(lessonModel)
        childFragmentManager.beginTransaction()
            .add(R.id.vgResultsContainer, resultsFragment).commit()
    }
}
