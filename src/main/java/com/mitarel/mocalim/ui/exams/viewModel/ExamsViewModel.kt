/*
 * Loads previous-year exams for one year and subject and publishes progress through exams as a
 * LOADING state and then a FINISH state carrying the repository result. During each load, on the
 * IO dispatcher, the profile number and token are copied into msisdn and header, so these hold
 * their defaults until a load has run. Producer is the factory that builds this view model with
 * its repository and profile proxy.
 */
package com.mitarel.mocalim.ui.exams.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.mocalim.api.args.YearExamsArg
import com.mitarel.mocalim.api.model.PrevYearExamModel
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.core.viewModel.BaseViewModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExamsViewModel(
    private val repository: ELearningRepository,
    private val profileProxy: ProfileProxy
) : BaseViewModel() {

    private val _exams = MutableLiveData<DataState<BaseResultModel<List<PrevYearExamModel>>>>()
    val exams: LiveData<DataState<BaseResultModel<List<PrevYearExamModel>>>> = _exams

    var msisdn = ""
    var header: String? = null

    /**
     * Returns the launched Job so callers can cancel or await the load; two overlapping calls each
     * post their own LOADING and FINISH states.
     */
    fun loadExams(year: String, subjectId: Long): Job = viewModelScope.launch {
        _exams.value = DataState(
            "LOADING",
            null
        )

        // The profile reads and repository call run off the main thread, while both LiveData
        // assignments run on viewModelScope's main dispatcher, which is why value rather than
        // postValue is used.
        val data = withContext(Dispatchers.IO) {
            msisdn = profileProxy.number
            header = profileProxy.token

            // year must parse as an Int, for example "2019"; a value like "2019/20" makes toInt
            // throw inside the coroutine, and FINISH is never posted.
            repository.getYearLessons(
                YearExamsArg(
                    year.toInt(),
                    subjectId
                )
            )
        }

        _exams.value = DataState(
            "FINISH",
            data
        )
    }

    class Producer(
        private val repository: ELearningRepository,
        private val profileProxy: ProfileProxy
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only ExamsViewModel or a supertype of it can be requested; any other class is
            // rejected.
            if (modelClass.isAssignableFrom(ExamsViewModel::class.java)) {
                return ExamsViewModel(
                    repository,
                    profileProxy
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
