/*
 * Shows the question, right-answer and wrong-answer counts for one lesson's test. onCreate reads
 * the lesson from the arguments. onActivityCreated hides the toolbar, observes the view model's
 * testResults and queues a LoadTestResultCommand with the lesson id. Each emitted state goes
 * through handleResultsLoading: "LOADING" shows the loader, and "FINISH" shows the content and
 * then either fills the counts or passes the result to onLoadDataFinished. The binding built in
 * onCreateFragmentView is what placeTestResultData writes into.
 */
package com.mitarel.mocalim.ui.testResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.mitarel.mocalim.api.model.LessonModel
import com.mitarel.mocalim.api.model.TestResultModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FrgELearningTestResultSummaryBinding
import com.mitarel.mocalim.ui.testResult.viewModel.TestResultViewModel
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel

class TestResultSummaryFragment : ViewModelToolbarFragment<TestResultViewModel>() {
    override fun getViewModelClass(): Class<TestResultViewModel> = TestResultViewModel::class.java

    override fun getFactory(): ViewModelProvider.Factory = TestResultViewModel.Producer(repository, profileProxy)

    private lateinit var profileProxy: ProfileProxy

    private lateinit var lesson: LessonModel

    private lateinit var binding: FrgELearningTestResultSummaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileProxy = injector.profileProxy
        // requireArguments throws when there are no arguments, and the !! throws when the lesson
        // key is absent. Adding this fragment without setLesson fails here.
        lesson = requireArguments().getParcelable(TestResultFragment.BUNDLE_LESSON)!!
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FrgELearningTestResultSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar.visibility = View.GONE
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is written only while its views exist.
        viewModel.testResults.observe(viewLifecycleOwner) { results ->
            handleResultsLoading(results)
        }
        // lesson comes from the arguments that setLesson wrote before the fragment was first
        // added, so a fragment that the system restores has it too.
        viewModel.queueCommand(TestResultViewModel.LoadTestResultCommand(lesson.id))

    }

    /**
     * Replaces the whole arguments Bundle, so any other arguments set earlier are lost.
     */
    fun setLesson(lessonModel: LessonModel) {
        this.lesson = lessonModel
        arguments = Bundle().apply { putParcelable(TestResultFragment.BUNDLE_LESSON, lessonModel) }
    }

    private fun handleResultsLoading(contentState: DataState<BaseResultModel<TestResultModel>>) {
        // States other than these two strings are ignored, and the screen keeps whatever it last
        // showed.
        when (contentState.state) {
            "LOADING" -> showLoader()

            "FINISH" -> {
                showContent()
                // Both flags must be true. For example, isSuccess true with isSuccessFromServer
                // false takes the else branch. A FINISH with null data shows the content but
                // neither fills the counts nor reports anything.
                if (contentState.data?.isSuccess == true && contentState.data.isSuccessFromServer) {
                    placeTestResultData(contentState.data.data)
                } else {
                    contentState.data?.let { onLoadDataFinished(null, it) }
                }
            }
        }

    }

    private fun placeTestResultData(lessonDetails: TestResultModel?) {
        // Null details leave the three TextViews as the layout defines them.
        lessonDetails?.apply {
            with(binding) {
                tvQuestionsNumber.text = questionsCount.toString()
                tvRightAnswerNumber.text = rightCount.toString()
                tvWrongAnswerNumber.text = wrongCount.toString()
            }
        }
    }
}
