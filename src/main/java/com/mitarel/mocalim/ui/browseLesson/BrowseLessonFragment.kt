/*
 * Shows one lesson and drives its test flow through a BrowseLessonViewModel. On creation it
 * resolves the lesson id and queues a lesson load. The lesson observer fills the screen and then
 * asks for the lesson's questions, and the answer decides whether the test button shows. The test
 * button opens the result, reopens an ongoing test, or queues a start command; the start result
 * arrives through changeStatus and then opens the test. Coming back with RESULT_OK from the test
 * or the rating screen reloads the lesson, and showLesson runs again on the same views.
 */
package com.mitarel.mocalim.ui.browseLesson

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.LessonModel
import com.mitarel.mocalim.api.model.LessonSingleModel
import com.mitarel.mocalim.api.model.QuestionModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FrgBrowseLessonBinding
import com.mitarel.mocalim.ui.browseLesson.viewModel.BrowseLessonViewModel
import com.mitarel.mocalim.ui.pdfView.PdfViewFragment
import com.mitarel.mocalim.ui.rate.RateLessonFragment
import com.mitarel.mocalim.ui.testResult.TestResultFragment
import com.mitarel.mocalim.ui.testResult.TestResultSummaryFragment
import com.mitarel.mocalim.ui.tests.TestsFragment
import com.mitarel.mocalim.ui.videoView.VideoViewActivity
import com.mitarel.mocalim.ui.videoView.VideoViewFragment
import com.mitarel.shirkadaapp.core.model.BaseResultModel

/**
 * One lesson: its text, file and video, its rating, and its test (start, continue, or the result
 * once completed). The lesson id comes as Long "BUNDLE_CTX_LESSON" from the lesson lists or as Int
 * "LESSON_ID_E_LEARNING" from a notification.
 */
class BrowseLessonFragment : ViewModelToolbarFragment<BrowseLessonViewModel>() {

    companion object {
        const val BUNDLE_CTX_LESSON = "BUNDLE_CTX_LESSON"
        const val LESSON_ID_E_LEARNING = "LESSON_ID_E_LEARNING"
        /**
         * Request codes matched in onActivityResult; both lead to the same reload.
         */
        private const val REQUEST_TEST = 2001
        private const val REQUEST_RATE = 2002
    }

    private lateinit var binding: FrgBrowseLessonBinding
    private var lessonId = 0L

    override fun getViewModelClass() = BrowseLessonViewModel::class.java

    override fun getFactory() = BrowseLessonViewModel.Producer(repository, injector.profileProxy)

    override fun onCreateFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrgBrowseLessonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.lesson)
        // A non-zero Long under BUNDLE_CTX_LESSON wins; otherwise the Int key is read. For
        // example, arguments holding only LESSON_ID_E_LEARNING = 42 give getLong 0, then takeIf
        // null, then 42L. Missing arguments, or neither key, leave 0, and the load is still queued
        // with 0.
        lessonId = arguments?.getLong(BUNDLE_CTX_LESSON, 0L)?.takeIf { it != 0L }
            ?: arguments?.getInt(LESSON_ID_E_LEARNING, 0)?.toLong() ?: 0L
        // The observers are tied to the view's lifecycle, so they stop with the view and are
        // registered again when it is recreated.
        viewModel.lesson.observe(viewLifecycleOwner) { handleLesson(it) }
        viewModel.questions.observe(viewLifecycleOwner) { handleQuestions(it) }
        viewModel.changeStatus.observe(viewLifecycleOwner) { handleTestStart(it) }
        viewModel.queueCommand(BrowseLessonViewModel.LoadLessonCommand(false, lessonId))
    }

    private fun handleLesson(state: DataState<BaseResultModel<LessonSingleModel>>) {
        when (state.state) {
            "LOADING" -> showLoader()
            "FINISH" -> {
                // The loader is hidden before the data check, so a FINISH without data still
                // leaves the content showing.
                showContent()
                val result = state.data ?: return
                val lesson = result.data
                if (result.isSuccess && result.isSuccessFromServer && lesson != null) {
                    showLesson(lesson)
                    // Questions are requested with the id the server returned, not with lessonId.
                    viewModel.loadQuestions(lesson.id)
                } else onLoadDataFinished(null, result)
            }
        }
    }

    private fun showLesson(lesson: LessonSingleModel) = with(binding) {
        tvLessonTitle.text = lesson.name
        tvLessonTitleOngoing.text = lesson.subtitle
        tvSubject.text = lesson.subject
        // Null parts are dropped before joining: level "A" and classes "B" give "A · B", level "A"
        // alone gives "A", and both null give an empty string.
        tvLevel.text = listOfNotNull(lesson.level, lesson.classes).joinToString(" · ")
        tvLessonDescription.text = Html.fromHtml(lesson.content ?: "")
        val status = status(lesson)
        // For example, ON_GOING is shown as "ON GOING".
        tvStatus.text = status.name.replace("_", " ")
        injector.picasso.load("https://lessons.example/app/customer/e-learning/resource/icon/get/${lesson.uuid}?type=resource")
            .placeholder(R.drawable.ic_e_learning).error(R.drawable.ic_e_learning).fit().centerCrop().into(ivLessonPoster)

        btnDownloadFile.visibility = if (lesson.hasFile) View.VISIBLE else View.GONE
        btnDownloadFile.setOnClickListener {
            // A lesson without a uuid passes an empty string.
            PdfViewFragment.startFragment(this@BrowseLessonFragment, "lesson/file/get/", lesson.uuid ?: "", lesson.fileName, null, false)
        }
        btnWatchVideo.visibility = if (lesson.hasVideo) View.VISIBLE else View.GONE
        btnWatchVideo.setOnClickListener {
            startActivity(Intent(context, VideoViewActivity::class.java)
                .putExtra(VideoViewFragment.BUNDLE_HEADER, viewModel.header)
                .putExtra(VideoViewFragment.BUNDLE_VIDEO_UUID, lesson.uuid))
        }

        // A null hasUserFeedback counts as not rated, and a null rating is shown as 0.0.
        val rated = lesson.hasUserFeedback == true
        tvRateStatus.text = if (rated) getString(R.string.e_learning_rated, (lesson.rating ?: 0.0).toString())
        else getString(R.string.e_learning_rate_lesson)
        // Passing null clears the listener left from an earlier showLesson, so after a rating and
        // reload the label no longer opens the rating screen.
        tvRateStatus.setOnClickListener(if (rated) null else View.OnClickListener {
            startActivityForResult(ActivityFragmentJongler.openFragment(context, RateLessonFragment::class.java,
                Bundle().apply { putParcelable(RateLessonFragment.BUNDLE_WITH_LESSON, lesson) }), REQUEST_RATE)
        })

        btnTest.setText(when (status) {
            LessonSingleModel.Status.COMPLETED -> R.string.test_result
            LessonSingleModel.Status.ON_GOING -> R.string.e_learning_continue_test
            else -> R.string.e_learning_start_test
        })
        // For a lesson whose test has not started, only StartTestCommand is queued; the test opens
        // when the result reaches handleTestStart.
        btnTest.setOnClickListener {
            when (status) {
                LessonSingleModel.Status.COMPLETED -> startActivity(ActivityFragmentJongler.openFragment(context,
                    TestResultFragment::class.java, Bundle().apply {
                        putParcelable(TestResultFragment.BUNDLE_LESSON, LessonModel(lesson.id, lesson.name))
                    }))
                LessonSingleModel.Status.ON_GOING -> openTest(lesson)
                else -> viewModel.queueCommand(BrowseLessonViewModel.StartTestCommand(lesson.id, true))
            }
        }

        flTestResult.visibility = if (status == LessonSingleModel.Status.COMPLETED) View.VISIBLE else View.GONE
        // The child is added only when the container holds none, so reloads and restored fragment
        // state do not stack summaries. If the status later leaves COMPLETED, the summary stays
        // attached and is only hidden.
        if (status == LessonSingleModel.Status.COMPLETED && childFragmentManager.findFragmentById(R.id.flTestResult) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.flTestResult, TestResultSummaryFragment().apply { setLesson(LessonModel(lesson.id, lesson.name)) })
                .commit()
        }
    }

    /** An unfinished test counts as ongoing whatever the lesson's own status says. */
    private fun status(lesson: LessonSingleModel) =
        if (lesson.isTestOngoing == true) LessonSingleModel.Status.ON_GOING
        else LessonSingleModel.Status.valueByStatus(lesson.status)

    /** The test button shows only for a lesson that has questions. */
    private fun handleQuestions(state: DataState<BaseResultModel<List<QuestionModel>>>) {
        if (state.state != "FINISH") return
        val result = state.data
        // A null result, a failed call, or a null or empty question list each hides the button.
        val hasQuestions = result != null && result.isSuccess && result.isSuccessFromServer && !result.data.isNullOrEmpty()
        binding.btnTest.visibility = if (hasQuestions) View.VISIBLE else View.GONE
    }

    private fun handleTestStart(state: DataState<BrowseLessonViewModel.Option>) {
        if (state.state != "FINISH") return
        val option = state.data ?: return
        if (option.runStatus.isSuccess && option.runStatus.isSuccessFromServer) {
            // A successful result without a lesson opens nothing.
            option.lesson?.let { openTest(it) }
        } else onLoadDataFinished(null, option.runStatus)
    }

    private fun openTest(lesson: LessonSingleModel) {
        // Passes an empty string for a null name, and passes the name of the status from status(),
        // for example "ON_GOING".
        startActivityForResult(ActivityFragmentJongler.openFragment(context, TestsFragment::class.java,
            TestsFragment.prepareBundle(lesson.id, lesson.name ?: "", status(lesson).name)), REQUEST_TEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads with the first argument true and the id read at creation; cancelled results and
        // other request codes change nothing.
        if ((requestCode == REQUEST_TEST || requestCode == REQUEST_RATE) && resultCode == Activity.RESULT_OK) {
            viewModel.queueCommand(BrowseLessonViewModel.LoadLessonCommand(true, lessonId))
        }
    }
}
