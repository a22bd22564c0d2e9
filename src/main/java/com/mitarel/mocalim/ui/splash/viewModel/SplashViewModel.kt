/*
 * Drives the splash screen's startup requests. Each public method launches a coroutine in
 * viewModelScope, runs one repository call on Dispatchers.IO, and publishes the outcome to a
 * private MutableLiveData exposed read-only, usually as LOADING followed by FINISH with the
 * result. The ordinary price load chains into the EVC price load once it finishes, so one call
 * fills both ordinaryPrice and priceEvcLiveData. Profile and parent-profile loads are guarded by
 * stored Job references, so repeated calls start nothing unless forced. The trailing var
 * properties are plain holders for values the screen keeps between steps.
 */
package com.mitarel.mocalim.ui.splash.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.mocalim.api.args.PagingArg
import com.mitarel.mocalim.api.args.SubscribeUserArg
import com.mitarel.mocalim.api.model.NotificationModel
import com.mitarel.mocalim.api.model.ParentProfileModel
import com.mitarel.mocalim.api.model.PriceAirtimeModel
import com.mitarel.mocalim.api.model.PriceEvcModel
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.core.viewModel.BaseViewModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.model.BaseResultModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel(private val repository: ELearningRepository) :
    BaseViewModel() {
    /**
     * Factory handed to ViewModelProvider so the view model can be built around the given
     * repository.
     */
    class Producer(private val repository: ELearningRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts SplashViewModel itself or any supertype such as ViewModel,
            // which makes the unchecked cast below hold; any other class falls through to the
            // exception.
            if (modelClass.isAssignableFrom(SplashViewModel::class.java))
                return SplashViewModel(repository) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }

    }

    /**
     * Job of the latest profile check or subscription; only whether it is null is read, as the
     * guard in checkProfileExisting.
     */
    private var jobLoad: Job? = null
    /**
     * Job of the latest parent profile load, read only as the guard in loadParentProfile.
     */
    private var jobLoadParent: Job? = null
    private val _profileCheck = MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    private val _parentProfile = MutableLiveData<DataState<BaseResultModel<ParentProfileModel>>>()
    val profileCheck: LiveData<DataState<BaseResultModel<Boolean>>> = _profileCheck
    val parentProfile: LiveData<DataState<BaseResultModel<ParentProfileModel>>> = _parentProfile

    /** --------------------------------------------------------------------------------------------------------------------------------
     * Get ordinary / EVC price point
     */

    private val _waafiPriceState = MutableLiveData<DataState<List<PriceEvcModel>>>()
    val waafiPrice : LiveData<DataState<List<PriceEvcModel>>> = _waafiPriceState

    private val _ordinaryPriceState = MutableLiveData<DataState<BaseResultModel<PriceAirtimeModel>>>()
    val ordinaryPrice : LiveData<DataState<BaseResultModel<PriceAirtimeModel>>> = _ordinaryPriceState

    fun getOrdinaryPricePoint() {
        viewModelScope.launch {
            // LOADING carries null data, so observers must wait for FINISH before reading a
            // result.
            _ordinaryPriceState.value = DataState(state = "LOADING", null)
            // withContext suspends this main-thread coroutine until the IO call returns, so the
            // assignment below runs back on the main thread, where setting value directly is
            // allowed.
            val result = withContext(Dispatchers.IO){
                repository.getOrdinaryPricePoint()
            }
            _ordinaryPriceState.value = DataState(state = "FINISH", result)
            // Started only after the ordinary result is posted, so the two price requests never
            // overlap; it is a separate coroutine and is not awaited.
            getEvcPricePoint()
        }
    }

    private fun getEvcPricePoint() {
        viewModelScope.launch {
            // Posts to priceEvcLiveData, which is initialized when the view model is constructed,
            // so it exists before this can run.
            _priceEvcLiveData.value = DataState(state = "LOADING", null)
            val result = withContext(Dispatchers.IO){
                repository.getWaafiPricePoints()
            }
            // Either failure flag yields an empty list, so observers cannot tell a failed request
            // from a server that returned no price points.
            val priceArrayList = if (!result.isSuccess || !result.isSuccessFromServer){
                listOf()
            } else {
                // The safe cast checks only that data is a List, since element types are erased; a
                // non-list value also becomes an empty list.
                result.data as? List<PriceEvcModel> ?: listOf()
            }
            _priceEvcLiveData.value = DataState(state = "FINISH", priceArrayList)
        }
    }

    /**
     * Check users subscription state
     * */
    private val _subscribeUserState = MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    val subscribeUserState: LiveData<DataState<BaseResultModel<Boolean>>> = _subscribeUserState

    private val _list = MutableLiveData<DataState<BaseResultModel<List<NotificationModel>>>>()
    val list: LiveData<DataState<BaseResultModel<List<NotificationModel>>>> = _list

    /**
     * Requests the first notification page (start 0, 25 entries) and posts only FINISH, with no
     * LOADING state first, whatever the result.
     */
    fun checkUserSubscription() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO){
                repository.getNotifications(
                        PagingArg().apply {
                            start = 0
                            length = 25
                        }
                )
            }
            _list.value = DataState(state = "FINISH", result)
        }
    }

    private val _userActiveSubscription = MutableLiveData<DataState<BaseResultModel<List<NotificationModel>>>>()
    val userActiveSubscription: LiveData<DataState<BaseResultModel<List<NotificationModel>>>> = _userActiveSubscription

    fun checkActiveSubscription() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO){
                repository.getNotifications(
                        PagingArg().apply {
                            start = 0
                            length = 25
                        }
                )
            }
            // error code 131 means the user has no active subscription
            if (result.errorCode == 131) {
                // Data is null in this state, so observers must tell it apart by the state string
                // alone.
                _userActiveSubscription.value = DataState(state = "USER_NOT_SUBSCRIBED", null)
            }
            // The complementary test means exactly one state is posted per call, and any error
            // code other than 131 is passed on as FINISH with the raw result.
            if (result.errorCode != 131) {
                _userActiveSubscription.value = DataState(state = "FINISH", result)
            }

        }
    }
    /**
     * Subscribe user with EVC or ordinary payment
     * */

    fun subscribeUser(pricePointId: Long?, evcNumber: String?, payEvcType: Boolean) {
        jobLoad = viewModelScope.launch {
            _subscribeUserState.value = DataState(state = "LOADING", null)
            val result = withContext(Dispatchers.IO) {
                // payEvcType picks the payment path; when it is false, pricePointId and evcNumber
                // are ignored because the ordinary call takes no arguments.
                when (payEvcType) {
                    true -> {
                        repository.subscribeUserEvc(SubscribeUserArg(pricePointId, evcNumber))
                    }
                    false -> {
                        repository.subscribeUserOrdinary()
                    }
                }
            }
            // The raw result is posted whatever its success flags, leaving interpretation to the
            // observer.
            _subscribeUserState.value = DataState(state = "FINISH", result)
        }
    }

    fun checkProfileExisting(force: Boolean = false) {
        // Without force, only the first call starts a load, because jobLoad is never set back to
        // null. The same field is assigned by subscribeUser, so once either of
        // them has run, this call does nothing unless force is true.
        if (force || jobLoad == null) {
            // With force, the reference is replaced without cancelling the previous job, so two
            // checks can run at once and each posts its own states.
            jobLoad = viewModelScope.launch {
                _profileCheck.value = DataState(state = "LOADING", null)
                val result = withContext(Dispatchers.IO) {
                    repository.hasProfile()
                }
                _profileCheck.value = DataState(state = "FINISH", result)
            }
        }
    }

    // Parent profile -----------------------------------------------------------------------------------

    /**
     * Load parent's profile
     */
    fun loadParentProfile(force: Boolean = false) {
        // Uses its own job, so only an earlier parent profile load makes this a no-op unless
        // force is true.
        if (force || jobLoadParent == null) {
            // As with the profile check, a forced call leaves any earlier load running rather than
            // cancelling it.
            jobLoadParent = viewModelScope.launch {
                _parentProfile.value = DataState(state = "LOADING", null)
                val result = withContext(Dispatchers.IO) {
                    repository.getParentProfile()
                }
                _parentProfile.value = DataState(state = "FINISH", result)
            }
        }
    }

    /**
     * Target of getEvcPricePoint; it is declared var but is never reassigned within this class.
     */
    private var _priceEvcLiveData = MutableLiveData<DataState<List<PriceEvcModel>>>()
    val priceEvcLiveData: LiveData<DataState<List<PriceEvcModel>>> = _priceEvcLiveData

    /**
     * Plain holders: each accessor only stores or returns the field, with no validation and no
     * LiveData notification.
     */
    var evcNumber: String? = ""
        get() = field
        set(value) {
            field = value
        }
    var message: String? = ""
        get() = field
        set(value) {
            field = value
        }

    /**
     * Starts at 0 days but is nullable like the string fields, so null is also accepted.
     */
    var airTimeDays: Long? = 0
        get() = field
        set(value) {
            field = value
        }
    var airTimePrice: String? = ""
        get() = field
        set(value) {
            field = value
        }
    var airTimeMinutes: String? = ""
        get() = field
        set(value) {
            field = value
        }
    var airTimeState: String? = ""
        get() = field
        set(value) {
            field = value
        }

}
