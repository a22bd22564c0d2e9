/*
 * Loads the user's scheduled status list once per view model and publishes LOADING, then FINISH,
 * through LiveData. The repository call runs on the IO dispatcher inside viewModelScope, and its
 * result, which may be null, is set back on the main thread as FINISH. Producer builds the view
 * model with the repository it is given.
 */
package com.mitarel.status.ui.splash.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.status.api.model.ScheduledStatusModel
import com.mitarel.status.core.model.DataState
import com.mitarel.status.core.viewModel.BaseViewModel
import com.mitarel.status.repository.MyStatusRepository

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel(private val repository: MyStatusRepository) : BaseViewModel() {
   /**
    * Becomes non-null when a load starts and is never cleared, so later non-forced calls are
    * ignored even after that load completes.
    */
   private var jobLoad: Job? = null
   private val _userSchedule: MutableLiveData<DataState<BaseResultModel<ArrayList<ScheduledStatusModel>>>> = MutableLiveData()
   /**
    * Exposes the mutable source as read-only LiveData.
    */
   val userSchedule = _userSchedule as LiveData<DataState<BaseResultModel<ArrayList<ScheduledStatusModel>>>>
   fun loadUserSchedule(force: Boolean = false) {
      // With force true the current job is cancelled and a new one starts. With force false a job
      // starts only if none was ever launched.
      if (force || jobLoad == null) {
         jobLoad?.cancel()
         jobLoad = viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here, before the switch to IO.
            _userSchedule.value = DataState("LOADING", null)
            val model : BaseResultModel<ArrayList<ScheduledStatusModel>>? = withContext(Dispatchers.IO) {
               return@withContext repository.getScheduleStatusList()
            }

            // FINISH is set even when model is null. A cancelled job never gets here, because
            // withContext throws on cancellation.
            _userSchedule.value = DataState("FINISH", model)
         }
      }
   }

   class Producer(private val repository: MyStatusRepository) : ViewModelProvider.NewInstanceFactory() {
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
         // Accepts SplashViewModel or any of its supertypes; any other class throws.
         if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SplashViewModel(repository) as T
         }
         throw IllegalArgumentException("Unknown ViewModel class")
      }
   }
}
