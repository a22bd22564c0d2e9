/*
 * Loads the student and parent profiles and saves a child link through ELearningRepository,
 * publishing each result as LiveData. Each call launches in viewModelScope and first posts a
 * LOADING DataState. It then runs the repository call on Dispatchers.IO and posts FINISH with the
 * result, which is null when repository is null. Both profile loads share one job slot. The nested
 * command classes trigger a load through AbsExecutionCommand.
 */
package com.mitarel.mocalim.ui.profile.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitarel.mocalim.api.args.SaveChildArg
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.core.viewModel.AbsExecutionCommand
import com.mitarel.mocalim.core.viewModel.BaseViewModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.repository.domain.ParentProfileViewDomain
import com.mitarel.mocalim.repository.domain.StudentProfileViewDomain
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * An helper class that implements all needed method and function for connecting viewModel and its repository together
 * */

class ProfileViewModel(val repository: ELearningRepository?, val profileProxy: ProfileProxy) : BaseViewModel() {
    private val studentProfileLive = MutableLiveData<DataState<BaseResultModel<StudentProfileViewDomain>>>()
    private val parentProfileLive = MutableLiveData<DataState<BaseResultModel<ParentProfileViewDomain>>>()
    private val saveChildLive = MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    val _studentProfileLive: LiveData<DataState<BaseResultModel<StudentProfileViewDomain>>> = studentProfileLive
    val _parentProfileLive: LiveData<DataState<BaseResultModel<ParentProfileViewDomain>>> = parentProfileLive
    val _saveChildLive: LiveData<DataState<BaseResultModel<Boolean>>> = saveChildLive
    /**
     * These are cached copies of the last loaded profile data. They stay null until a load
     * finishes, and become null again if the repository or its result was null.
     */
    var studentProfile: StudentProfileViewDomain? = null
    var parentProfile: ParentProfileViewDomain? = null
    /**
     * Both profile loads share this job. After either one has launched, the other runs only when
     * called with force set to true.
     */
    private var jobLoadProfile: Job? = null
    fun loadStudentProfile(force: Boolean = false) {

        // Without force, any existing job blocks a new load, even one that has finished. A repeat
        // call then leaves the LiveData at its last state.
        if (force || jobLoadProfile == null) {
            jobLoadProfile = viewModelScope.launch {

                studentProfileLive.value = DataState("LOADING", null)

                val result = withContext(Dispatchers.IO) {
                    repository?.viewStudentProfile()
                }

                // The profile is cached before FINISH is posted, so an observer reacting to FINISH
                // can already read the new studentProfile.
                studentProfile = result?.data

                studentProfileLive.value = DataState("FINISH", result)
            }
        }
    }

    fun loadParentProfile(force: Boolean = false) {

        if (force || jobLoadProfile == null) {
            jobLoadProfile = viewModelScope.launch {

                parentProfileLive.value = DataState("LOADING", null)

                val result = withContext(Dispatchers.IO) {
                    repository?.viewParentProfile()
                }
                parentProfileLive.value = DataState("FINISH", result)
                parentProfile = result?.data
            }
        }
    }

    /**
     * No job guards this call, so each call starts a new save. The returned Job lets the caller
     * wait for it or cancel it.
     */
    fun saveChild(childParentsCode: String): Job = viewModelScope.launch {

        saveChildLive.value = DataState("LOADING", null)

        val result = withContext(Dispatchers.IO) {
            repository?.saveChild(SaveChildArg(profileProxy.number, childParentsCode))
        }
        saveChildLive.value = DataState("FINISH", result)
    }

    /**
     * Runs loadStudentProfile on the command's viewModel. Here force has no default, unlike in
     * LoadParentProfileCommand.
     */
    class LoadStudentProfileCommand(private val force: Boolean) : AbsExecutionCommand<ProfileViewModel>() {
        override fun execute() = viewModel.loadStudentProfile(force)
    }

    class LoadParentProfileCommand(private val force: Boolean = false) : AbsExecutionCommand<ProfileViewModel>() {
        override fun execute() = viewModel.loadParentProfile(force)
    }
}
