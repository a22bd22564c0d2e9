/*
 * Runs a lesson's test as a pager of questions that cannot be swiped, with a horizontal strip of
 * step markers, all driven by TestsViewModel. When the activity is created, the fragment reads the
 * lesson and its status from the arguments, observes three LiveData streams (questions, answer
 * submission, test finishing) and queues a load command. When the questions arrive, a PagedList
 * backed by TestsDataSource is built on a single-thread fetch executor and handed to
 * QuestionsAdapter. Selecting an option turns the next button into a submit button, and a
 * successful submission marks that question attempted. The next button moves only past attempted
 * questions; on the last one it queues a finish command, and its success sets RESULT_OK and opens
 * the result screen.
 */
package com.mitarel.mocalim.ui.tests

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.AnswerModel
import com.mitarel.mocalim.api.model.LessonModel
import com.mitarel.mocalim.api.model.LessonSingleModel
import com.mitarel.mocalim.api.model.QuestionModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.ui.testResult.TestResultFragment
import com.mitarel.mocalim.ui.tests.adapter.QuestionsAdapter
import com.mitarel.mocalim.ui.tests.adapter.TestStepsAdapter
import com.mitarel.mocalim.ui.tests.dataModel.TestsDataSource
import com.mitarel.mocalim.ui.tests.viewModel.TestsViewModel
import com.mitarel.mocalim.utils.extensions.dpToPx
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TestsFragment : ViewModelToolbarFragment<TestsViewModel>() {

    companion object {
        const val BUNDLE_FROM_LESSONS = "BUNDLE_FROM_LESSONS"
        const val BUNDLE_LESSON_STATUS = "BUNDLE_LESSON_STATUS"

        /**
         * Packs the lesson id and name into a LessonModel parcelable and stores the status string
         * as given; a null status is stored as null and later mapped by valueByStatus.
         */
        fun prepareBundle(lessonId: Long, lessonName: String, status: String?): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_FROM_LESSONS, LessonModel(lessonId, lessonName))
            bundle.putString(BUNDLE_LESSON_STATUS, status)
            return bundle
        }
    }

    override fun getViewModelClass(): Class<TestsViewModel> = TestsViewModel::class.java

    /**
     * Reads the lateinit profileProxy, so it throws if it is called before onCreate assigns that
     * field.
     */
    override fun getFactory(): ViewModelProvider.Factory = TestsViewModel.Producer(repository, profileProxy)

    private lateinit var profileProxy: ProfileProxy

    private var lessonModel: LessonModel? = null
    /**
     * Holds the server's totalCount after a successful load; until then it is null, and both
     * button handlers do nothing.
     */
    private var questionsNumber: Int? = null

    /**
     * Owned by this fragment: it is replaced on each placeQuestionsList call and shut down in
     * onDestroyView, so paging fetch threads do not outlive the view.
     */
    private var fetchExecutor: ExecutorService? = null

    override fun onDestroyView() {
        fetchExecutor?.shutdown()
        fetchExecutor = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileProxy = injector.profileProxy
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater?.inflate(R.layout.frg_e_learning_tests, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The result defaults to cancelled; only runTestResultFragment switches it to RESULT_OK.
        activity?.setResult(Activity.RESULT_CANCELED)
        val viewpager = view!!.findViewById<ViewPager2>(R.id.vpTestsTestsList)
        // With swiping off, every page change goes through the buttons, which apply the attempted
        // check.
        viewpager.setUserInputEnabled(false)
        val status: LessonSingleModel.Status =
                LessonSingleModel.Status.valueByStatus(arguments?.getString(BUNDLE_LESSON_STATUS))
        viewModel.status = status

        viewModel.questions.observe(viewLifecycleOwner) { handleQuestionsLoading(it) }
        viewModel.answerSubmitting.observe(viewLifecycleOwner) { handleAnswerSubmittingLoading(it) }
        viewModel.testFinishing.observe(viewLifecycleOwner) { handleTestFinish(it) }

        arguments?.getParcelable<LessonModel>(BUNDLE_FROM_LESSONS)?.let { model ->
            lessonModel = model
            setTitle(model.name)
            viewModel.queueCommand(TestsViewModel.LoadQuestionCommand(model.id))
        }
        // Side padding keeps the current step centred in the steps strip
        val padding = resources.displayMetrics.widthPixels / 2 - requireContext().dpToPx(14)
        // For example, on a 1080 px wide screen where dpToPx(14) yields 42 px, each side gets 540
        // - 42 = 498 px.
        view!!.findViewById<RecyclerView>(R.id.rv_test_steps).setPadding(padding, 0, padding, 0)
        view!!.findViewById<RecyclerView>(R.id.rv_test_steps).layoutManager =
                object : LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) {
                    // The user cannot drag the strip; it follows the pager only through the
                    // page-change callback set in placeQuestionsList.
                    override fun canScrollHorizontally(): Boolean = false
                }
        setBtnPrevTestClickListener()
        setBtnNextTextClickListener()
    }

    private fun setBtnPrevTestClickListener() {
        view!!.findViewById<TextView>(R.id.btnPrevTest).setOnClickListener {
            questionsNumber?.let {
                view!!.findViewById<TextView>(R.id.btnNextTest).visibility = View.VISIBLE
                val currentPosition = view!!.findViewById<ViewPager2>(R.id.vpTestsTestsList).currentItem

                // On the first question, prev leaves the screen. On the last question, the label
                // is reset from finish to next, because the pager is about to step back.
                when (currentPosition) {
                    0 -> onNavigationBackClick()
                    questionsNumber!! - 1 -> view!!.findViewById<TextView>(R.id.btnNextTest)
                            .setText(R.string.next)
                }
                view!!.findViewById<ViewPager2>(R.id.vpTestsTestsList)
                        .setCurrentItem(view!!.findViewById<ViewPager2>(R.id.vpTestsTestsList).currentItem - 1)
                // Selecting an option may have replaced the next handler with a submit handler, so
                // the normal handler and label are restored here.
                setBtnNextTextClickListener()
            }
        }
    }

    private fun setBtnNextTextClickListener() {
        updateBtnNextTitle()
        view!!.findViewById<TextView>(R.id.btnNextTest).setOnClickListener {
            questionsNumber?.let {
                // Looks up the question at the pager's index in the loaded list; a missing list or
                // question counts as not attempted.
                val isAttempted =
                        viewModel.questions.value?.data?.data?.get(
                                view!!.findViewById<ViewPager2>(R.id.vpTestsTestsList).currentItem
                        )?.attempted ?: false
                if (isAttempted) {
                    // With 5 questions, positions 0 to 3 advance one page, while position 4 queues
                    // FinishTestCommand instead.
                    if (view!!.findViewById<ViewPager2>(R.id.vpTestsTestsList).currentItem < questionsNumber!! - 1) {
                        view!!.findViewById<ViewPager2>(R.id.vpTestsTestsList).setCurrentItem(
                            view!!.findViewById<ViewPager2>(R.id.vpTestsTestsList).currentItem + 1
                        )
                        updateBtnNextTitle()
                    } else {
                        // Finishing needs the lesson id, so without a lessonModel the click does
                        // nothing.
                        lessonModel?.id?.let { id ->
                            viewModel.queueCommand(TestsViewModel.FinishTestCommand(id))
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), "Please answer the question", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Shows finish only on the last index and next everywhere else, including while the question
     * count is unknown.
     */
    private fun updateBtnNextTitle() {
        val btnNext = view!!.findViewById<TextView>(R.id.btnNextTest)
        questionsNumber?.let {
            when {
                view!!.findViewById<ViewPager2>(R.id.vpTestsTestsList)
                        .currentItem == questionsNumber!! - 1 -> btnNext.setText(R.string.finish)
                else -> btnNext.setText(R.string.next)
            }
        } ?: btnNext.setText(R.string.next)
    }

    /**
     * Only the FINISH state is handled. Success needs both isSuccess and isSuccessFromServer; any
     * other result with data goes to onLoadDataFinished.
     */
    private fun handleTestFinish(it: DataState<BaseResultModel<Boolean>>) {
        when (it.state) {
            "FINISH" -> {
                showContent()
                if (it.data?.isSuccess == true && it.data?.isSuccessFromServer == true) {
                    runTestResultFragment()
                } else {
                    it.data?.let { data ->
                        onLoadDataFinished(null, data)
                    }
                }
            }
        }
    }

    /**
     * On success, questionsNumber comes from totalCount rather than from the list size, and it
     * must be set before placeQuestionsList uses it.
     */
    private fun handleQuestionsLoading(it: DataState<BaseResultModel<List<QuestionModel>>>) {
        when (it.state) {
            "LOADING" -> showLoader()
            "FINISH" -> {
                showContent()
                if (it.data?.isSuccess == true && it.data?.isSuccessFromServer == true) {
                    questionsNumber = it.data!!.totalCount
                    placeQuestionsList(it.data!!.data, questionsNumber!!)
                } else {
                    it.data?.let { data ->
                        onLoadDataFinished(null, data)
                    }
                }
            }
        }
    }

    private fun handleAnswerSubmittingLoading(result: DataState<Pair<Long, BaseResultModel<AnswerModel>>>) {
        when (result.state) {
            "FINISH" -> {
                // All four conditions must hold, and a null answer payload returns early, so a
                // failed submission leaves the question unattempted.
                if (result.data != null && result.data?.second != null && result.data?.second?.isSuccess == true && result.data?.second?.isSuccessFromServer == true) {
                    val data = result.data?.second?.data ?: return

                    (view!!.findViewById<ViewPager2>(R.id.vpTestsTestsList).adapter as? QuestionsAdapter)?.let { questionsAdapter ->
                        questionsAdapter.currentList?.forEachIndexed { position, question ->
                            // Only the question owning the submitted option is updated
                            question.options.firstOrNull { it.id == result.data?.first?.toLong() }?.let { e ->
                                question.attempted = true
                                // Clears feedback on every option of the question, so that only
                                // the newly submitted option shows correctness and a hint.
                                question.options.forEach {
                                    it.isCorrectAnswered = null
                                    it.hint = null
                                }
                                e.isCorrectAnswered = data.correct
                                e.hint = data.hint
                                if (data.correct) {
                                    // correctAnswer is recorded only when the server reports the
                                    // submitted option as correct.
                                    question.correctAnswer = e.option
                                }
                                // Swaps the submit handler back to the normal next handler;
                                // notifyItemChanged then redraws only the affected page.
                                setBtnNextTextClickListener()
                                questionsAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns silently when there are no questions or no lessonModel, leaving the pager without an
     * adapter.
     */
    private fun placeQuestionsList(questions: List<QuestionModel>?, questionsNumber: Int) {
        if (questions == null) return
        if (lessonModel == null) return
        // Pages of 25 with no placeholders, so the list grows only as TestsDataSource loads pages.
        val pagedListConfig = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(25).build()
        val dataSource = TestsDataSource(
                repository,
                viewModel.msisdn,
                lessonModel!!.id,
                questions
        )
        val list = PagedList.Builder(dataSource, pagedListConfig).run {
            setNotifyExecutor(MainThreadExecutor())
            fetchExecutor?.shutdown()
            // Shutting down any previous executor first means a repeated load does not leave an
            // idle thread behind.
            fetchExecutor = Executors.newSingleThreadExecutor()
            setFetchExecutor(fetchExecutor!!)
            build()
        }

        val adapterStep = TestStepsAdapter(questionsNumber, view!!.findViewById(R.id.rv_test_steps))

        view!!.findViewById<RecyclerView>(R.id.rv_test_steps).adapter = adapterStep
        // Keeps every loaded page alive; coerceAtLeast(1) is needed because ViewPager2 rejects a
        // limit of 0, which an empty list would give.
        view!!.findViewById<ViewPager2>(R.id.vpTestsTestsList).offscreenPageLimit = list.size.coerceAtLeast(1)
        view!!.findViewById<ViewPager2>(R.id.vpTestsTestsList).adapter =
                QuestionsAdapter(viewModel.status) { question, option ->
                    if (option.isSelected && !question.answered) {
                        view!!.findViewById<TextView>(R.id.btnNextTest).setText(R.string.e_learning_submit_answer)
                        view!!.findViewById<TextView>(R.id.btnNextTest).setOnClickListener {
                            viewModel.queueCommand(TestsViewModel.SubmitAnswerCommand(option.id))
                        }
                    } else {
                        setBtnNextTextClickListener()
                    }
                }.apply {
                    submitList(list)
                }
        view!!.findViewById<ViewPager2>(R.id.vpTestsTestsList).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the step strip's highlighted position in sync with the visible question.
                adapterStep.currentPosition = position
            }
        })
        // Resume an unfinished test at the first unanswered question
        if (viewModel.status != LessonSingleModel.Status.COMPLETED) {
            // When every question is already answered, indexOfFirst gives -1, which ViewPager2
            // clamps to the first page; completed lessons stay on the first page.
            view!!.findViewById<ViewPager2>(R.id.vpTestsTestsList).setCurrentItem(
                questions.indexOfFirst { !it.answered },
                false
            )
        }
    }

    /**
     * Sets RESULT_OK with the original status echoed back, then opens TestResultFragment with the
     * lesson under "BUNDLE_LESSON". It then closes this screen through onNavigationBackClick, so
     * going back skips the finished test.
     */
    private fun runTestResultFragment() {
        if (lessonModel == null) {
            return
        }
        activity?.let {
            val returnIntent = Intent()
            returnIntent.putExtra(BUNDLE_LESSON_STATUS, arguments?.getString(BUNDLE_LESSON_STATUS))
            it.setResult(Activity.RESULT_OK, returnIntent)
        }
        val context = context
        val bundle = Bundle()
        bundle.putParcelable("BUNDLE_LESSON", lessonModel!!)
        val intent = ActivityFragmentJongler.openFragment(
                context,
                TestResultFragment::class.java,
                bundle
        )
        startActivity(intent)
        onNavigationBackClick()
    }
}
