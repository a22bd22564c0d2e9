/*
 * Loads a student profile, a parent profile and a list of classes from the repository on the IO
 * dispatcher, and publishes each as a LOADING state and then a FINISH state through LiveData. A
 * loaded student profile is cached in student, which then triggers a class load for its level and
 * publishes its current class as the selection. Picking a class changes the cached student and, by
 * default, saves it back through the repository with the phone number from profileProxy. Saving
 * does nothing until a student profile has loaded.
 */
package com.mitarel.mocalim.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitarel.mocalim.api.args.ClassArg
import com.mitarel.mocalim.api.args.StudentProfileSaveArg
import com.mitarel.mocalim.api.model.ClassModel
import com.mitarel.mocalim.api.model.StudentProfileModel
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.core.viewModel.BaseViewModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.repository.domain.ParentProfileViewDomain
import com.mitarel.mocalim.ui.profileEdit.viewModel.ProfileEditViewModel.Option
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ELearningHomeViewModel(val repository: ELearningRepository?, val profileProxy: ProfileProxy) :
    BaseViewModel() {
    /**
     * Shared by both profile loaders, so once either has started, the other runs only when force
     * is true.
     */
    private var jobLoadProfile: Job? = null
    private var jobLoadClasses: Job? = null
    private var jobSaveProfile: Job? = null

    /**
     * Null until loadStudentProfile returns data; setClassId edits it in place and
     * runSaveStudentProfile reads it.
     */
    var student: StudentProfileModel? = null

    private val _studentProfile = MutableLiveData<DataState<BaseResultModel<StudentProfileModel>>>()
    val studentProfile: LiveData<DataState<BaseResultModel<StudentProfileModel>>> =
        _studentProfile

    private val _parentProfile =
        MutableLiveData<DataState<BaseResultModel<ParentProfileViewDomain>>>()

    val parentProfile: LiveData<DataState<BaseResultModel<ParentProfileViewDomain>>> =
        _parentProfile


    private val _classes = MutableLiveData<DataState<List<ClassModel>>>()
    val classes: LiveData<DataState<List<ClassModel>>> = _classes

    private val _classSelection = MutableLiveData<DataState<Option>>()
    val classSelection: LiveData<DataState<Option>> = _classSelection

    private val _saveState = MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    val saveState: LiveData<DataState<BaseResultModel<Boolean>>> = _saveState

    /**
     * Refreshed from profileProxy inside the IO block before the parent profile load and before
     * each save.
     */
    var msisdn: String = ""

    fun loadStudentProfile(force: Boolean = false) {
        // A non-null job means a load already started; force launches another without cancelling
        // the earlier one.
        if (force || jobLoadProfile == null)
            jobLoadProfile = viewModelScope.launch {
                _studentProfile.value =
                    DataState(
                        "LOADING",
                        null
                    )
                val result = withContext(Dispatchers.IO) {
                    repository?.getStudentProfile()
                }
                _studentProfile.value =
                    DataState(
                        "FINISH",
                        result
                    )
                // If the call failed or returned no data, student stays null and neither classes
                // nor a selection are loaded.
                student = result?.data
                student?.let { student ->
                    loadClasses(student.levelId)
                    // save is false because the class was just read from the server, so nothing
                    // needs writing back.
                    setClassId(student.classId, student.className ?: "", false)
                }
            }
    }

    fun loadParentProfile(force: Boolean = false) {
        if (force || jobLoadProfile == null)
            jobLoadProfile = viewModelScope.launch {
                _parentProfile.value =
                    DataState(
                        "LOADING",
                        null
                    )
                val result = withContext(Dispatchers.IO) {
                    msisdn = profileProxy.number
                    repository?.viewParentProfile()
                }
                _parentProfile.value =
                    DataState(
                        "FINISH",
                        result
                    )
            }
    }

    fun loadClasses(levelId: Long) {

        // Each call replaces jobLoadClasses and leaves any earlier job running.
        jobLoadClasses = viewModelScope.launch {
            _classes.value =
                DataState(
                    "LOADING",
                    null
                )
            val result = withContext(Dispatchers.IO) {
                // Asks only for the first 50 classes, starting at offset 0.
                repository?.getClasses(ClassArg(levelId).apply {
                    start = 0
                    length = 50
                })
            }
            // A null result, a failure or missing data all become an empty list, so observers get
            // FINISH with no classes instead of an error.
            val array =
                if (result != null && result.isSuccess && result.isSuccessFromServer)
                    result.data ?: listOf()
                else listOf()

            // A classId of 0 means no class is set. For example, if classId is 0 and the first
            // class is id 7, name "A", then 7 and "A" are selected and saved, because save
            // defaults to true.
            if (student != null && student?.classId == 0L && array.isNotEmpty()) {
                setClassId(array[0].id, array[0].name ?: "")
            }

            _classes.value =
                DataState(
                    "FINISH",
                    array
                )
        }

    }

    fun setClassId(id: Long, title: String, save: Boolean = true) {
        _classSelection.value = DataState(
            "SUCCESS",
            Option(id, title)
        )
        // With no student loaded, only the LiveData selection changes.
        student?.classId = id
        student?.className = title

        if (save) runSaveStudentProfile()
    }


    private fun runSaveStudentProfile() {
        // A null student means no job is launched and saveState is not touched.
        student?.let { student ->
            jobSaveProfile = viewModelScope.launch {
                _saveState.value =
                    DataState(
                        "LOADING",
                        null
                    )
                val result = withContext(Dispatchers.IO) {
                    msisdn = profileProxy.number
                    // Null text fields are sent as empty strings, and levelId and referralCode are
                    // passed as they are.
                    repository?.saveStudentProfile(
                        StudentProfileSaveArg(
                            student.birthday ?: "",
                            student.classId,
                            student.email ?: "",
                            student.firstName ?: "",
                            student.lastName ?: "",
                            student.levelId,
                            msisdn,
                            student.referralCode
                        )
                    )
                }
                _saveState.value =
                    DataState(
                        "FINISH",
                        result
                    )
            }
        }
    }
}
