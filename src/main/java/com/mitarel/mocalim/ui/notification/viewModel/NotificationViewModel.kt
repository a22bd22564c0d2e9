/*
 * Holds the notification list and delete state for a screen. Each is exposed as LiveData that goes
 * from LOADING to FINISH, and FINISH carries the repository result. Loading fetches the first 25
 * notifications and reads the profile number once, then keeps it. Deleting sends that number and
 * then forces a reload. The command classes trigger these actions through the base command type,
 * and Producer builds the view model from its two dependencies.
 */
package com.mitarel.mocalim.ui.notification.viewModel

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.mocalim.api.args.NotificationDelArg
import com.mitarel.mocalim.api.args.PagingArg
import com.mitarel.mocalim.api.model.NotificationModel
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

class NotificationViewModel(
    private val repository: ELearningRepository,
    private val profileProxy: ProfileProxy
) : BaseViewModel(){

    /**
     * jobLoad is never set back to null, so once a load has started, later non-forced load calls
     * do nothing.
     */
    private var jobLoad: Job? = null
    private var jobDrop: Job? = null

    /**
     * Empty until the first load fills it from profileProxy; drop sends it with each delete
     * request.
     */
    var number = ""
    private set

    private val _list: MutableLiveData<DataState<BaseResultModel<List<NotificationModel>>>> = MutableLiveData()
    private val _drop: MutableLiveData<DataState<BaseResultModel<Boolean>>> = MutableLiveData()

    val list: LiveData<DataState<BaseResultModel<List<NotificationModel>>>> = _list
    val drop: LiveData<DataState<BaseResultModel<Boolean>>> = _drop

    fun load(force: Boolean = false){
        if (force || jobLoad == null){
            // Cancelling the earlier job means only the latest forced load posts a result; for
            // example, two quick drops that each call load(true) leave one load running.
            jobLoad?.cancel()

            jobLoad = viewModelScope.launch {
                _list.value = DataState("LOADING", null)

                // The profile is read on the IO dispatcher only while number is still empty.
                if (TextUtils.isEmpty(number))
                    number = withContext(Dispatchers.IO){
                        profileProxy.number
                    }

                // Always asks for the first page (start 0, length 25), however many items were
                // shown before.
                val result = withContext(Dispatchers.IO){
                    repository.getNotifications(PagingArg().apply {
                        start = 0
                        length = 25
                    })
                }

                // FINISH carries the result even when it failed, so observers must check the
                // result model.
                _list.value = DataState("FINISH", result)
            }
        }
    }

    fun drop(model: NotificationModel){
        // A new drop cancels the one in progress, so only the latest drop posts its outcome and
        // triggers a reload.
        jobDrop?.cancel()

        jobDrop = viewModelScope.launch {
            _drop.value = DataState("LOADING", null)

            val result = withContext(Dispatchers.IO){
                // A model with a null id is sent as id 0.
                repository.deleteNotification(NotificationDelArg(model.id ?: 0, number))
            }

            _drop.value = DataState("FINISH", result)

            // The reload is forced so it gets past the jobLoad guard and refreshes the list after
            // the delete.
            load(true)
        }
    }

    class Producer(
        private val repository: ELearningRepository,
        private val profileProxy: ProfileProxy
    ): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts NotificationViewModel or any supertype of it; any other
            // class throws.
            if (modelClass.isAssignableFrom(NotificationViewModel::class.java))
                return NotificationViewModel(repository, profileProxy) as T

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Commands
     * */

    class LoadNotificationCommand(
        private var force: Boolean = false
    ): AbsExecutionCommand<NotificationViewModel>(){
        override fun execute() {
            viewModel.load(force)
        }

        /**
         * After onRepeatCommand is called, later executions force a reload instead of being
         * skipped by the jobLoad guard.
         */
        override fun onRepeatCommand() {
            force = true
        }
    }

    class DropNotificationCommand(private var item: NotificationModel?): AbsExecutionCommand<NotificationViewModel>(){
        override fun execute() {
            // A null item makes execute do nothing.
            item?.let{
                viewModel.drop(it)
            }
        }
    }
}
