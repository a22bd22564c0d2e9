/*
 * Runs status create, update and delete calls and category lookups through a MyStatusRepository,
 * and publishes each call's progress as LiveData. Every public method launches a coroutine in
 * viewModelScope. That coroutine first posts a "LOADING" DataState with no data, then runs the
 * repository call on Dispatchers.IO, then posts "FINISH" with the result. All five status edit
 * methods report through one shared stream. Categories and category statuses each have their own
 * stream.
 */
package com.mitarel.status.ui.add_status.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.status.api.args.BasePaginationArg
import com.mitarel.status.api.args.CategoryStatusesArg
import com.mitarel.status.api.args.DeleteScheduleStatusArg
import com.mitarel.status.api.args.PermanentStatusArg
import com.mitarel.status.api.args.UpdateScheduleStatusArg
import com.mitarel.status.api.model.BasePaginationResultModel
import com.mitarel.status.api.model.CategoryModel
import com.mitarel.status.api.model.CategoryStatusModel
import com.mitarel.status.core.model.DataState
import com.mitarel.status.core.viewModel.BaseViewModel
import com.mitarel.status.repository.MyStatusRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The repository is nullable. When it is null, each safe call skips the repository, and the method
 * still posts "FINISH", but with a null model, so observers must handle missing data.
 */
class MyStatusEditStatusViewModel(private val repository: MyStatusRepository?) :
    BaseViewModel() {

    /**
     * Written by createScheduledStatus, createPermanentStatus, updateScheduledStatus,
     * deleteScheduledStatus and deletePermanentStatus, so overlapping calls can interleave their
     * LOADING and FINISH states here.
     */
    private val _editStatusResult = MutableLiveData<DataState<BaseResultModel<Any>>>()
    val editStatusResult: LiveData<DataState<BaseResultModel<Any>>>
        get() = _editStatusResult

    private val _categoriesResult = MutableLiveData<
            DataState<BasePaginationResultModel<CategoryModel>>>()
    val categoriesResult: LiveData<DataState<BasePaginationResultModel<CategoryModel>>>
        get() = _categoriesResult

    private val _categoryStatusesResult = MutableLiveData<
            DataState<BasePaginationResultModel<CategoryStatusModel>>>()
    val categoryStatusesResult: LiveData<DataState<BasePaginationResultModel<CategoryStatusModel>>>
        get() = _categoryStatusesResult

    var msisdn = ""

    fun createScheduledStatus(
        newStatus: UpdateScheduleStatusArg
    ): Job =
        viewModelScope.launch {
            // Assigning value directly needs the main thread; viewModelScope.launch starts on the
            // main dispatcher, and the code resumes there after withContext.
            _editStatusResult.value = DataState("LOADING", null)
            // withContext suspends this coroutine until the IO work returns; if the ViewModel is
            // cleared first, the scope is cancelled and FINISH is never posted.
            val model = withContext(Dispatchers.IO) {
                repository?.createScheduleStatus(newStatus)
            }
            _editStatusResult.value = DataState("FINISH", model)
        }

    fun createPermanentStatus(
        newStatus: PermanentStatusArg
    ): Job =
        viewModelScope.launch {
            _editStatusResult.value = DataState("LOADING", null)
            val model = withContext(Dispatchers.IO) {
                repository?.createPermanentStatus(newStatus)
            }
            _editStatusResult.value = DataState("FINISH", model)
        }

    fun updateScheduledStatus(status: UpdateScheduleStatusArg): Job =
        viewModelScope.launch {
            _editStatusResult.value = DataState("LOADING", null)
            val model = withContext(Dispatchers.IO) {
                repository?.updateScheduleStatus(status)
            }
            _editStatusResult.value = DataState("FINISH", model)
        }

    fun deleteScheduledStatus(status: DeleteScheduleStatusArg): Job =
        viewModelScope.launch {
            _editStatusResult.value = DataState("LOADING", null)
            val model = withContext(Dispatchers.IO) {
                repository?.deleteScheduleStatus(status)
            }
            _editStatusResult.value = DataState("FINISH", model)
        }

    fun deletePermanentStatus(): Job =
        viewModelScope.launch {
            _editStatusResult.value = DataState("LOADING", null)
            val model = withContext(Dispatchers.IO) {
                // No argument is passed, so nothing from this ViewModel identifies which permanent
                // status is deleted.
                repository?.deletePermanentStatus()
            }
            _editStatusResult.value = DataState("FINISH", model)
        }

    fun getCategories(): Job =
        viewModelScope.launch {
            _categoriesResult.value = DataState("LOADING", null)
            val model = withContext(Dispatchers.IO) {
                // A single request is made with the fixed arguments 0 and 1000. No further request
                // follows, so only what that one call returns is published.
                repository?.getCategories(BasePaginationArg(
                    0,
                    1000
                ))
            }
            _categoriesResult.value = DataState("FINISH", model)
        }

    fun getCategoryStatuses(categoryId: Long): Job =
        viewModelScope.launch {
            _categoryStatusesResult.value = DataState("LOADING", null)
            val model = withContext(Dispatchers.IO) {
                // This uses the same fixed arguments as getCategories, plus the categoryId, so
                // each call fetches the statuses of one category in a single request.
                repository?.getCategoryStatuses(CategoryStatusesArg(
                    0,
                    1000,
                    categoryId
                ))
            }
            _categoryStatusesResult.value = DataState("FINISH", model)
        }

}
