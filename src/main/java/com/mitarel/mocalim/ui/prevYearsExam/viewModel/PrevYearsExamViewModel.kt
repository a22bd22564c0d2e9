/*
 * Loads the years that have previous exams for a subject and the exams of one chosen year, and
 * publishes each as LiveData wrapped in a DataState. Each load first posts a LOADING state with no
 * data, runs the repository call on Dispatchers.IO, then posts a FINISH state carrying the result.
 * The loads also copy the profile's number and token into public fields. The nested Producer
 * builds the view model from its repository and profile proxy.
 */
package com.mitarel.mocalim.ui.prevYearsExam.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.mitarel.mocalim.api.args.PreviousYearExamArg
import com.mitarel.mocalim.api.args.YearExamsArg
import com.mitarel.mocalim.api.model.PrevYearExamModel
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.core.viewModel.BaseViewModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** ViewModel for the previous years' exams screen.*/
class PrevYearsExamViewModel(
    private val repository: ELearningRepository, private val profileProxy: ProfileProxy
) : BaseViewModel() {

    /**
     * Set from the profile only when loadYears runs, so it stays empty until then.
     */
    var msisdn: String = ""
    /**
     * Set to the profile token only when loadExams runs, so it is null before that.
     */
    var header: String? = null

    private val _years = MutableLiveData<DataState<BaseResultModel<List<Int>>>>()
    val years: LiveData<DataState<BaseResultModel<List<Int>>>> = _years

    private val _exams = MutableLiveData<DataState<BaseResultModel<List<PrevYearExamModel>>>>()
    val exams: LiveData<DataState<BaseResultModel<List<PrevYearExamModel>>>> = _exams


    fun loadExams(year: Int, subjectId: Long) = viewModelScope.launch {
        _exams.value = DataState("LOADING", null)
        // Only the request runs on IO, because setting LiveData.value must happen on the main
        // thread. The FINISH value is set after withContext returns to viewModelScope's main
        // dispatcher.
        val result = withContext(Dispatchers.IO) {
            header = profileProxy.token
            val args = YearExamsArg(year,subjectId)
            repository.getYearLessons(args)
        }
        _exams.value = DataState("FINISH", result)
    }

    fun loadYears(subjectId: Long) = viewModelScope.launch {
        _years.value = DataState("LOADING", null)
        val result = withContext(Dispatchers.IO) {
            msisdn = profileProxy.number
            val args = PreviousYearExamArg(subjectId)
            repository.getPreviousYears(args)
        }
        _years.value = DataState("FINISH", result)
    }

    class Producer(
        private val repository: ELearningRepository, private val profileProxy: ProfileProxy
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class is rejected with an IllegalArgumentException.
            if (modelClass.isAssignableFrom(PrevYearsExamViewModel::class.java)) {
                return PrevYearsExamViewModel(repository, profileProxy) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
