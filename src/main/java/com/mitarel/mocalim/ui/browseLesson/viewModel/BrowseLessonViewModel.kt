/*
 * Holds the state of a lesson screen and fetches its data through the repository on the IO
 * dispatcher. Each request is published as LiveData that first carries a "LOADING" DataState and
 * then a "FINISH" one with the repository result. Lesson loading and test start are guarded by
 * stored jobs, so repeat calls do nothing unless forced, while question loading runs on every
 * call. Starting a test fetches the lesson, then starts the test, emits both results together and
 * finally forces a lesson reload. Producer builds the view model, and the command classes forward
 * to load and startTest.
 */
package com.mitarel.mocalim.ui.browseLesson.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.mocalim.api.args.LessonArg
import com.mitarel.mocalim.api.args.QuestionArg
import com.mitarel.mocalim.api.args.TestResultArg
import com.mitarel.mocalim.api.model.LessonSingleModel
import com.mitarel.mocalim.api.model.QuestionModel
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.core.viewModel.AbsExecutionCommand
import com.mitarel.mocalim.core.viewModel.BaseViewModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrowseLessonViewModel(
    private var repository: ELearningRepository,
    private var profileProxy: ProfileProxy
) : BaseViewModel() {

    /**
     * A non-null job means that request was launched once; the field is never cleared, so it stays
     * set after completion and later unforced calls are skipped.
     */
    private var jobLoadLesson: Job? = null
    private var jobStartLesson: Job? = null
    private var jobLoadTest: Job? = null

    /**
     * Set to the profile token on every lesson load, from inside the IO block.
     */
    var header: String? = null

    /**
     * Replaced only by a successful load, so a failed load keeps the previous lesson.
     */
    var lessonModel: LessonSingleModel? = null
    private val _lesson = MutableLiveData<DataState<BaseResultModel<LessonSingleModel>>>()
    private val _changeStatus = MutableLiveData<DataState<Option>>()

    val lesson: LiveData<DataState<BaseResultModel<LessonSingleModel>>> get() = _lesson
    val changeStatus: LiveData<DataState<Option>> get() = _changeStatus

    private val _questions = MutableLiveData<DataState<BaseResultModel<List<QuestionModel>>>>()
    val questions: LiveData<DataState<BaseResultModel<List<QuestionModel>>>> get() = _questions

    /**
     * Refreshed with the profile number on each question load.
     */
    var msisdn: String = ""

    /**
     * For example, a first call with force false launches a load, and a second call with force
     * false does nothing, even after the first has finished.
     */
    fun load(force: Boolean = false, lessonId: Long) {
        if (force || jobLoadLesson == null) {
            jobLoadLesson = viewModelScope.launch {
                _lesson.value = DataState("LOADING", null)
                val model = withContext(Dispatchers.IO) {
                    header = profileProxy.token

                    val arg = LessonArg(lessonId, profileProxy.number)
                    repository.getLesson(arg)
                }

                // Both checks must pass to update lessonModel, but the FINISH state below carries
                // the result either way, so observers also see failures.
                if (model.isSuccess() && model.isSuccessFromServer()) {
                    lessonModel = model.data
                }

                _lesson.value = DataState("FINISH", model)
            }
        }
    }

    fun loadQuestions(lessonId: Long) = viewModelScope.launch {
        _questions.value = DataState("LOADING", null)

        val task = withContext(Dispatchers.IO) {
            msisdn = profileProxy.number

            val arg = QuestionArg(lessonId, msisdn)
            // Questions are requested as one page of 25 starting at offset 0.
            arg.start = 0
            arg.length = 25
            repository.getQuestions(arg)
        }

        _questions.value = DataState("FINISH", task)
    }

    fun startTest(lessonId: Long, force: Boolean = false) {
        if (force || jobStartLesson == null) {
            jobStartLesson = viewModelScope.launch {
                _changeStatus.value = DataState("LOADING", null)
                val lessonData = withContext(Dispatchers.IO) {
                    val arg = LessonArg(lessonId, profileProxy.number)
                    repository.getLesson(arg)
                }

                // Runs only after the lesson fetch above has returned, so the two calls happen in
                // sequence.
                val resultData = withContext(Dispatchers.IO) {
                    val arg = TestResultArg(lessonId, profileProxy.number)
                    repository.startTest(arg)
                }

                var selectedLesson: LessonSingleModel? = null
                if (lessonData.isSuccess() && lessonData.isSuccessFromServer()) {
                    selectedLesson = lessonData.data
                }

                // The lesson is null when its fetch did not pass both success checks.
                val model = Option(selectedLesson, resultData)

                _changeStatus.value = DataState("FINISH", model)
                // Forcing bypasses the guard in load, so the lesson LiveData gets a fresh load
                // even if one already ran.
                load(true, lessonId)
            }
        }
    }

    class Producer(
        private val repository: ELearningRepository,
        private var profileProxy: ProfileProxy
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Rejects any class to which BrowseLessonViewModel cannot be assigned; the cast below
            // is unchecked.
            if (!modelClass.isAssignableFrom(BrowseLessonViewModel::class.java))
                throw IllegalArgumentException("Unknown ViewModel class")

            return BrowseLessonViewModel(repository, profileProxy) as T
        }
    }

    data class Option(
        val lesson: LessonSingleModel?,
        val runStatus: BaseResultModel<Boolean>
    )

    class LoadLessonCommand(
        private val force: Boolean = false,
        private val lessonId: Long
    ) : AbsExecutionCommand<BrowseLessonViewModel>() {
        override fun execute() {
            viewModel.load(force, lessonId)
        }
    }

    class StartTestCommand(
        private val lessonId: Long,
        private val force: Boolean = false
    ) : AbsExecutionCommand<BrowseLessonViewModel>() {
        override fun execute() {
            viewModel.startTest(lessonId, force)
        }
    }
}
