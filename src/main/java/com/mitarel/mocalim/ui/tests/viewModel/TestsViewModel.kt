/*
 * Runs one lesson test against ELearningRepository: loading its questions, submitting a chosen
 * option and finishing the test. Each action launches in viewModelScope, posts a LOADING
 * DataState, calls the repository on Dispatchers.IO and then posts a FINISH state carrying the
 * result. Each action reads profileProxy.number into msisdn before building its request argument.
 * Producer builds the view model with its two dependencies, and the command classes let a caller
 * fire an action by calling execute with a stored id.
 */
package com.mitarel.mocalim.ui.tests.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.mitarel.mocalim.api.args.FinishTestArg
import com.mitarel.mocalim.api.args.QuestionArg
import com.mitarel.mocalim.api.args.SubmitAnswerArg
import com.mitarel.mocalim.api.model.AnswerModel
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

class TestsViewModel(
    private val repository: ELearningRepository,
    private val profileProxy: ProfileProxy
) :
    BaseViewModel() {

    private val _questions = MutableLiveData<DataState<BaseResultModel<List<QuestionModel>>>>()
    /**
     * The Long in the pair is the submitted optionId, so observers can tell which option a result
     * belongs to when submissions overlap.
     */
    private val _answerSubmitting = MutableLiveData<DataState<Pair<Long, BaseResultModel<AnswerModel>>>>()
    private val _testFinishing = MutableLiveData<DataState<BaseResultModel<Boolean>>>()

    val questions: LiveData<DataState<BaseResultModel<List<QuestionModel>>>> = _questions
    val answerSubmitting: LiveData<DataState<Pair<Long, BaseResultModel<AnswerModel>>>> = _answerSubmitting
    val testFinishing: LiveData<DataState<BaseResultModel<Boolean>>> = _testFinishing

    /**
     * Starts as NEW and is not changed by any method here.
     */
    var status: LessonSingleModel.Status = LessonSingleModel.Status.NEW
    /**
     * Empty until the first request, then overwritten with the profile number on every load,
     * submit or finish.
     */
    var msisdn: String = ""

    fun loadQuestions(lessonId: Long) = viewModelScope.launch {

        _questions.value = DataState("LOADING", null)
        val result = withContext(Dispatchers.IO) {
            msisdn = profileProxy.number

            val questionArg = QuestionArg(lessonId, msisdn)
            // Requests questions from offset 0 with a page length of 25.
            questionArg.start = 0
            questionArg.length = 25

            repository.getQuestions(questionArg)
        }
        // This runs back on viewModelScope's main dispatcher after withContext returns, where
        // LiveData.value may be set.
        _questions.value = DataState("FINISH", result)
    }

    fun submitAnswer(optionId: Long) = viewModelScope.launch {

        _answerSubmitting.value = DataState("LOADING", null)
        val result = withContext(Dispatchers.IO) {
            msisdn = profileProxy.number

            repository.submitAnswer(SubmitAnswerArg(msisdn, optionId))
        }

        // The result is paired with the same optionId that was passed in.
        _answerSubmitting.value = DataState("FINISH", Pair(optionId, result))
    }


    fun finishTest(lessonId: Long) = viewModelScope.launch {

        _testFinishing.value = DataState("LOADING", null)
        val result = withContext(Dispatchers.IO) {
            msisdn = profileProxy.number
            repository.finishTest(FinishTestArg(lessonId, msisdn))
        }
        _testFinishing.value = DataState("FINISH", result)
    }

    class Producer(
        private val repository: ELearningRepository,
        private val profileProxy: ProfileProxy
    ) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts TestsViewModel or any supertype of it, such as ViewModel,
            // and rejects every other class.
            if (!modelClass.isAssignableFrom(TestsViewModel::class.java))
                throw IllegalArgumentException("Unknown ViewModel class")
            @Suppress("UNCHECKED_CAST")
            return TestsViewModel(
                repository,
                profileProxy
            ) as T
        }
    }

    /**
     * Each command stores only its id, and execute forwards it to the matching method on the
     * viewModel provided by AbsExecutionCommand.
     */
    class LoadQuestionCommand(private val lessonId: Long) :
        AbsExecutionCommand<TestsViewModel>() {
        override fun execute() {
            viewModel.loadQuestions(lessonId)
        }
    }

    class SubmitAnswerCommand(private val optionId: Long) :
        AbsExecutionCommand<TestsViewModel>() {
        override fun execute() {
            viewModel.submitAnswer(optionId)
        }
    }

    class FinishTestCommand(private val lessonId: Long) :
        AbsExecutionCommand<TestsViewModel>() {
        override fun execute() {
            viewModel.finishTest(lessonId)
        }
    }
}
