/*
 * Drives a subscription screen by running four repository calls off the main thread and publishing
 * each call's progress through its own LiveData. Each call posts a LOADING state with no data,
 * fetches on the IO dispatcher, then posts FINISH with the returned model. The four states are
 * independent, so no order between the calls is enforced; callers sequence them by observing
 * results.
 */
package com.mitarel.crbtaapp.ui.subscribe.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.crbtaapp.core.model.DataState
import com.mitarel.crbtaapp.core.viewModel.BaseViewModel
import com.mitarel.crbtaapp.repository.CrbtRepository
import com.mitarel.shirkadaapp.core.model.BaseResultModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscribeViewModel(private val repository: CrbtRepository) : BaseViewModel() {

    /**
     * Each private writable holder has a read-only public view, so only this class changes what
     * observers see.
     */
    private val _loginState: MutableLiveData<DataState<BaseResultModel<Boolean>>> = MutableLiveData()
    val loginState: LiveData<DataState<BaseResultModel<Boolean>>> = _loginState

    private val _profileState: MutableLiveData<DataState<BaseResultModel<Boolean>>> = MutableLiveData()
    val profileState: LiveData<DataState<BaseResultModel<Boolean>>> = _profileState

    private val _priceState: MutableLiveData<DataState<BaseResultModel<String>>> = MutableLiveData()
    val priceState: LiveData<DataState<BaseResultModel<String>>> = _priceState

    private val _subscribeState: MutableLiveData<DataState<BaseResultModel<Boolean>>> = MutableLiveData()
    val subscribeState: LiveData<DataState<BaseResultModel<Boolean>>> = _subscribeState

    fun login() {
        viewModelScope.launch {
            // Setting value directly works because viewModelScope runs on the main dispatcher.
            _loginState.value = DataState("LOADING", null)
            // The coroutine suspends here while the request runs on IO, keeping the main thread
            // free.
            val model = withContext(Dispatchers.IO) {
                repository.login()
            }
            // Calling login again mid-request starts another coroutine, and each sets FINISH
            // whenever its own request returns.
            _loginState.value = DataState("FINISH", model)
        }
    }

    fun checkProfile() {
        viewModelScope.launch {
            _profileState.value = DataState("LOADING", null)
            val model = withContext(Dispatchers.IO) {
                repository.getProfile()
            }
            _profileState.value = DataState("FINISH", model)
        }
    }

    fun getPrice() {
        viewModelScope.launch {
            _priceState.value = DataState("LOADING", null)
            val model = withContext(Dispatchers.IO) {
                repository.getPrice()
            }
            _priceState.value = DataState("FINISH", model)
        }
    }

    fun subscribe() {
        viewModelScope.launch {
            _subscribeState.value = DataState("LOADING", null)
            val model = withContext(Dispatchers.IO) {
                repository.subscribe()
            }
            _subscribeState.value = DataState("FINISH", model)
        }
    }

    class Producer(private val repository: CrbtRepository) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts SubscribeViewModel or any supertype of it, such as ViewModel, and throws for
            // other classes.
            return if (modelClass.isAssignableFrom(SubscribeViewModel::class.java)) {
                SubscribeViewModel(repository = repository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }

    }

}
