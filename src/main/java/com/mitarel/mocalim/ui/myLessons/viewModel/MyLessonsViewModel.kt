/*
 * Loads the first page of tests for the current profile number and publishes it as LiveData, first
 * as a LOADING state, then as a FINISH state that holds the repository result. Producer builds the
 * view model with its repository and profile proxy, and LoadMyLessonsCommand calls load.
 */
package com.mitarel.mocalim.ui.myLessons.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.mocalim.api.args.TestArg
import com.mitarel.mocalim.api.model.TestModel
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

class MyLessonsViewModel constructor(
    private val repository: ELearningRepository,
    private val profileProxy: ProfileProxy
) : BaseViewModel() {

    /**
     * Set once a load has started; after that, load without force does nothing.
     */
    private var jobLoadTest: Job? = null
    private val _tests = MutableLiveData<DataState<BaseResultModel<List<TestModel>>>>()
    val tests: LiveData<DataState<BaseResultModel<List<TestModel>>>> = _tests

    /**
     * Refreshed from the profile on each load, before the request is built.
     */
    var msisdn: String = ""

    class Producer(
        private val repository: ELearningRepository,
        private var profileProxy: ProfileProxy
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this view model class is supported; any other class throws.
            if (modelClass.isAssignableFrom(MyLessonsViewModel::class.java)) {
                return MyLessonsViewModel(repository, profileProxy) as T
            } else throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    class LoadMyLessonsCommand(private var force: Boolean) :
        AbsExecutionCommand<MyLessonsViewModel>() {
        override fun execute() = viewModel.load(force)
    }

    fun load(force: Boolean = false) {
        // With force, a new fetch starts even when one has already run or is still running.
        if (force || jobLoadTest == null) {
            jobLoadTest = viewModelScope.launch {
                // Observers see LOADING before the profile number and the tests are read on the IO
                // dispatcher.
                _tests.value = DataState("LOADING", null)
                msisdn = withContext(Dispatchers.IO) {
                    profileProxy.number
                }
                val result = withContext(Dispatchers.IO) {
                    repository.getTests(TestArg(msisdn).apply {
                        // First page only: 25 tests starting at position 0.
                        start = 0
                        length = 25
                    })
                }
                // The result is passed on unchecked, so observers must test its success flags
                // themselves.
                _tests.value = DataState("FINISH", result)
            }
        }
    }
}
