/*
 * Holds the performance screen's selected subject and its test summary. loadSummary publishes the
 * chosen subject, or an "All" placeholder with id -1, to subject. It then launches a coroutine
 * that emits LOADING, runs one of four repository summary calls on the IO dispatcher, and emits
 * FINISH with the result. Producer builds the view model around a repository.
 */
package com.mitarel.mocalim.ui.performance.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.mocalim.api.args.OverallTestParentSummaryArg
import com.mitarel.mocalim.api.args.OverallTestSummaryArg
import com.mitarel.mocalim.api.args.TestParentSummaryArg
import com.mitarel.mocalim.api.args.TestSummaryArg
import com.mitarel.mocalim.api.model.SubjectModel
import com.mitarel.mocalim.api.model.TestSummaryModel
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.core.viewModel.BaseViewModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.model.BaseResultModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PerformanceViewModel constructor(
    private val repository: ELearningRepository
) : BaseViewModel() {

    /**
     * This is set on the first load and never reset to null. After that, only force = true starts
     * another load.
     */
    private var jobLoadSummary: Job? = null

    private val _summary = MutableLiveData<DataState<BaseResultModel<TestSummaryModel>>>()
    val summary : LiveData<DataState<BaseResultModel<TestSummaryModel>>> = _summary
    private val _subject = MutableLiveData<DataState<SubjectModel>>()
    val subject : LiveData<DataState<SubjectModel>> = _subject


    fun loadSummary(
        msisdn : String,
        childMsisdn : String? = null,
        subject: SubjectModel? = null,
        force : Boolean = false,
        classId: Long? = null
    ) {
        if (force || jobLoadSummary == null) {
            // id -1 stands for all subjects
            val tempSubjectModel = if (subject == null) SubjectModel(
                -1L,
                "All",
                0L,
                ""
            ) else subject

            // The subject is published synchronously before the coroutine starts, so observers see
            // the selection while the summary is still loading.
            _subject.value = DataState("", tempSubjectModel)

            jobLoadSummary = viewModelScope.launch {
                // LiveData.value must be set on the main thread, which viewModelScope uses. Only
                // the repository call is moved to IO.
                _summary.value = DataState("LOADING", null)
                val result = withContext(Dispatchers.IO){
                    loadTestSummary(msisdn, childMsisdn, tempSubjectModel, classId)
                }
                _summary.value = DataState("FINISH", result)
            }
        }
    }

    private suspend fun loadTestSummary(
        msisdn: String,
        childMsisdn: String?,
        tempSubjectModel: SubjectModel,
        classId: Long?
    ): BaseResultModel<TestSummaryModel> =
        when {
            tempSubjectModel.id == -1L && childMsisdn == null ->
                repository.overallTestSummary(OverallTestSummaryArg(msisdn))
            tempSubjectModel.id == -1L && childMsisdn != null -> repository.overallTestParentSummary(
                OverallTestParentSummaryArg(msisdn, childMsisdn, classId)
            )
            tempSubjectModel.id != -1L && childMsisdn == null -> repository.testSummary(
                TestSummaryArg(msisdn, tempSubjectModel.id)
            )
            else -> repository.testParentSummary(
                TestParentSummaryArg(msisdn, childMsisdn!!, tempSubjectModel.id, classId)
            )
        }

    class Producer(private val repository: ELearningRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This also matches any supertype of PerformanceViewModel, so requesting one of those
            // returns a PerformanceViewModel. Any other class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(PerformanceViewModel::class.java)) {
                return PerformanceViewModel(repository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
