/*
 * Loads subject performance for the signed-in number or for a child, along with the classes for
 * the selected child's level, and publishes each result through LiveData. Every load first posts a
 * "LOADING" state and then a "FINISH" state carrying the result. Both subject loaders store their
 * coroutine in jobSubjects, so once either one has started, the other does nothing unless force is
 * true. The child loader reads selectedClass and loadClasses reads selectedChild, so callers set
 * both before loading.
 */
package com.mitarel.mocalim.ui.performance.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.mocalim.api.args.ChildMsisdnArg
import com.mitarel.mocalim.api.args.ClassArg
import com.mitarel.mocalim.api.args.MsisdnArg
import com.mitarel.mocalim.api.model.ClassModel
import com.mitarel.mocalim.api.model.SubjectModel
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.core.viewModel.BaseViewModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.repository.domain.StudentProfileViewDomain
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PerformanceHostViewModel(
        private val repository: ELearningRepository, private val profileProxy: ProfileProxy
) : BaseViewModel() {

    class Producer(
            private val repository: ELearningRepository,
            private val profileProxy: ProfileProxy
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Only PerformanceHostViewModel or a supertype of it is accepted, and it is built with the
         * factory's repository and profileProxy; any other requested class throws
         * IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PerformanceHostViewModel::class.java)) {
                return PerformanceHostViewModel(repository, profileProxy) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }

    }

    /**
     * After the first launch this stays non-null and is never cleared here, so later calls to
     * either subject loader are skipped unless forced.
     */
    private var jobSubjects: Job? = null
    private var jobLoadClasses: Job? = null

    private val _subjects =
            MutableLiveData<DataState<BaseResultModel<List<SubjectModel>>>>()
    private val _classes =
            MutableLiveData<DataState<List<ClassModel>>>()
    val subjects: LiveData<DataState<BaseResultModel<List<SubjectModel>>>> = _subjects
    val classes: LiveData<DataState<List<ClassModel>>> = _classes
    /**
     * Its id goes into the child subjects request; with no class selected, a null id is sent.
     */
    var selectedClass: ClassModel? = null
    /**
     * Its levelId drives loadClasses; without it, no class request is made.
     */
    var selectedChild: StudentProfileViewDomain? = null
    /**
     * Overwritten with profileProxy.number on every subject load.
     */
    var msisdn: String = ""
    var subject: SubjectModel? = null

    fun loadSubjects(force: Boolean = false) {
        if (force || jobSubjects == null) {
            jobSubjects = viewModelScope.launch {
                _subjects.value = DataState("LOADING", null)
                msisdn = withContext(Dispatchers.IO) { profileProxy.number }
                val subjectsResult = withContext(Dispatchers.IO) {
                    // The request always asks for the first page, starting at 0 with 25 items.
                    repository.getSubjectsPerformance(MsisdnArg(msisdn).apply {
                        start = 0
                        length = 25
                    })
                }
                _subjects.value = DataState("FINISH", subjectsResult)
            }
        }
    }

    fun loadChildSubjects(childMsisdn: String, force: Boolean = false, refreshClasses: Boolean = false) {
        if (force || jobSubjects == null) {
            jobSubjects = viewModelScope.launch {
                _subjects.value = DataState("LOADING", null)
                this@PerformanceHostViewModel.msisdn =
                        withContext(Dispatchers.IO) { profileProxy.number }
                val subjectsResult = withContext(Dispatchers.IO) {
                    repository.getChildSubjects(
                            ChildMsisdnArg(
                                    this@PerformanceHostViewModel.msisdn, childMsisdn,
                                    selectedClass?.id
                            ).apply {
                                start = 0
                                length = 25
                            })
                }
                // Classes load in their own coroutine, so the classes result can arrive after the
                // subjects "FINISH" state.
                loadClasses()
                _subjects.value = DataState("FINISH", subjectsResult)
            }
        }
    }

    private fun loadClasses() {
        // When no child or level is set, this returns before posting anything, so classes keeps
        // whatever state it had before.
        val levelId = selectedChild?.levelId?.toLong() ?: return
        jobLoadClasses = viewModelScope.launch {
            _classes.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                repository.getClasses(ClassArg(levelId).apply {
                    start = 0
                    length = 50
                })
            }
            // A failed call, a server-side failure or null data each produce an empty list; for
            // example, isSuccess true with isSuccessFromServer false still yields listOf().
            _classes.value =
                    DataState("FINISH", if (result.isSuccess && result.isSuccessFromServer) result.data ?: listOf() else listOf())
        }
    }
}
