/*
 * Exposes subject loading as LiveData: loadSubjects publishes a LOADING state, fetches the first
 * 25 subjects on the IO dispatcher using the profile's number, then publishes FINISH with the
 * repository result. Producer builds the view model from a repository and a profile proxy, and
 * LoadSubjectsCommand starts a load through the view model it is given.
 */
package com.mitarel.mocalim.ui.subjects.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.mocalim.api.args.MsisdnArg
import com.mitarel.mocalim.api.model.SubjectModel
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

class HomeViewModel constructor(
    private val repository: ELearningRepository,
    private val profileProxy: ProfileProxy
) :
    BaseViewModel() {
    /**
     * Refreshed from the profile on each load, so it holds the number from the latest request and
     * stays empty before the first one.
     */
    var msisdn: String = ""
    private val _subjects = MutableLiveData<DataState<BaseResultModel<List<SubjectModel>>>>()
    val subjects: LiveData<DataState<BaseResultModel<List<SubjectModel>>>> = _subjects

    class Producer(
        private val repository: ELearningRepository,
        private val profileProxy: ProfileProxy
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Also matches requests for any supertype of HomeViewModel, and every unrelated class
            // throws.
            if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                return HomeViewModel(repository, profileProxy) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun loadSubjects(): Job =
        viewModelScope.launch {
            // Set before switching threads, so observers see LOADING before the request starts.
            _subjects.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                msisdn = profileProxy.number
                repository.getSubjects(MsisdnArg(msisdn).apply {
                    start = 0
                    length = 25
                })
            }
            // Posted whatever the outcome, so observers must check the result's own success flags.
            _subjects.value = DataState("FINISH", result)
        }

    class LoadSubjectsCommand : AbsExecutionCommand<HomeViewModel>() {
        override fun execute() {
            viewModel.loadSubjects()
        }
    }


}
