/*
 * Loads the scheduled-status list and the permanent status from MyStatusRepository on the IO
 * dispatcher. Each result is published through its own LiveData as a DataState that goes to
 * LOADING, then to FINISH with the result. The two loads run independently, each tracked in its
 * own Job field, so a new call cancels the previous one of the same kind.
 */
package com.mitarel.status.ui.home.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.status.api.model.ScheduledStatusModel
import com.mitarel.status.core.model.DataState
import com.mitarel.status.core.viewModel.BaseViewModel
import com.mitarel.status.repository.MyStatusRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyStatusHomeViewModel(
    private val repository: MyStatusRepository?
) : BaseViewModel() {

    var msisdn: String = ""
    private val _scheduledStatuses = MutableLiveData<DataState<BaseResultModel<ArrayList<ScheduledStatusModel>>>>()
    private val _permanentStatus = MutableLiveData<DataState<BaseResultModel<String>>>()

    val scheduledStatuses: LiveData<DataState<BaseResultModel<ArrayList<ScheduledStatusModel>>>> = _scheduledStatuses
    val permanentStatus: LiveData<DataState<BaseResultModel<String>>> = _permanentStatus
    private var scheduledJob: Job? = null
    private var permanentJob: Job? = null


    fun loadScheduledStatuses(): Job = viewModelScope.launch {
        // LOADING carries null data; observers get the result only in the later FINISH state.
        _scheduledStatuses.value = DataState("LOADING", null)

        _scheduledStatuses.value = DataState(
            "FINISH",
            withContext(Dispatchers.IO) {
                // With a null repository this yields null, so FINISH is posted with null data
                // instead of failing.
                repository?.getScheduleStatusList()
            }
        )
    }.also {
        // The new job is launched before the old one is cancelled. A cancelled job still inside
        // withContext throws when that block returns and never posts its FINISH, so only the
        // latest call's result reaches observers.
        scheduledJob?.cancel()
        scheduledJob = it
    }

    fun loadPermanentStatuses(): Job = viewModelScope.launch {
        _permanentStatus.value = DataState("LOADING", null)

        _permanentStatus.value = DataState(
            "FINISH",
            withContext(Dispatchers.IO) {
                repository?.getPermanentStatus()
            }
        )
    }.also {
        // Follows the same cancel-and-replace rule as scheduledJob, but the fields are separate,
        // so starting one load never cancels the other.
        permanentJob?.cancel()
        permanentJob = it
    }
}
