/*
 * Loads the test result for a lesson and publishes it through LiveData. LoadTestResultCommand
 * calls loadTestResults. That launches in viewModelScope and posts "LOADING". It then reads the
 * profile number and calls the repository on the IO dispatcher, and posts "FINISH" with the result
 * back on the launching context. Producer builds the view model from the repository and
 * ProfileProxy it is given.
 */
package com.mitarel.mocalim.ui.testResult.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.mocalim.api.args.TestResultArg
import com.mitarel.mocalim.api.model.TestResultModel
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

class TestResultViewModel(
    internal val repository: ELearningRepository,
    internal val profileProxy: ProfileProxy
) : BaseViewModel() {
    class Producer(
        private val repository: ELearningRepository,
        private val profileProxy: ProfileProxy
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts TestResultViewModel or any supertype of it, such as
            // ViewModel itself. Any other class throws.
            if (modelClass.isAssignableFrom(TestResultViewModel::class.java))
                return TestResultViewModel(repository, profileProxy) as T
            else
                throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Holds the number last read from profileProxy. It stays empty until a load reaches the IO
     * block.
     */
    var msisdn = ""

    /**
     * Only this class writes the state; observers get the read-only testResults view.
     */
    private val _testResults = MutableLiveData<DataState<BaseResultModel<TestResultModel>>>()
    val testResults: LiveData<DataState<BaseResultModel<TestResultModel>>>
        get() = _testResults

    /**
     * Each call starts a separate job, so two calls in a row post LOADING twice before either
     * FINISH arrives. Cancelling the returned Job skips its FINISH.
     */
    fun loadTestResults(lessonId: Long): Job {
        return viewModelScope.launch {
            // viewModelScope runs on the main thread, so the value is set directly. Only the
            // withContext block moves to IO.
            _testResults.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                msisdn = profileProxy.number
                repository.testResult(TestResultArg(lessonId, msisdn))
            }
            // If the repository call throws, this line is not reached, and observers keep the
            // LOADING state.
            _testResults.value = DataState("FINISH", result)
        }
    }

    class LoadTestResultCommand(private val lessonId: Long) :
        AbsExecutionCommand<TestResultViewModel>() {
        override fun execute() {
            // The returned Job is dropped here, so the command cannot cancel the load.
            viewModel.loadTestResults(lessonId)
        }
    }
}
