/*
 * Runs a set of background requests and publishes each one's progress and outcome to observers as
 * LiveData. Each request method launches in viewModelScope, sets its private MutableLiveData to a
 * DataState marked "LOADING" with null data, and does the work on Dispatchers.IO. Back on the main
 * thread it sets a "FINISH" DataState holding the outcome, which the paired read-only LiveData
 * exposes. List loaders reduce any failure to an empty list, while the other requests pass the
 * result model on unchanged. The price methods instead write a "service-type" entry into their own
 * params map and keep a successful result in a String field, and the nested Producer factory
 * builds instances around a given repository.
 */
package com.mitarel.crbtaapp.ui.discover.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.crbtaapp.api.model.CategoryModel
import com.mitarel.crbtaapp.api.model.MyInboxToneModel
import com.mitarel.crbtaapp.api.model.ToneNewReleaseModel
import com.mitarel.crbtaapp.api.model.ToneTopTrendingModel
import com.mitarel.crbtaapp.core.model.DataState
import com.mitarel.crbtaapp.core.viewModel.BaseViewModel
import com.mitarel.crbtaapp.repository.CrbtRepository
import com.mitarel.shirkadaapp.core.model.BaseResultModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only getCategoryAoc calls repository directly; the other requests go through helper functions,
 * several of which receive this view model as an argument.
 */
class ViewModelDiscover(
    internal val repository: CrbtRepository,
) : BaseViewModel()
{
    /**
     * Only this class writes these; observers see each through the LiveData declared next to its
     * request method. None has an initial value, so each reads null until its first LOADING post.
     */
    private val _categoryState = MutableLiveData<DataState<List<CategoryModel>>>()
    private val _trendTonesListState = MutableLiveData<DataState<List<ToneTopTrendingModel>>>()
    private val _newReleaseTonesListState = MutableLiveData<DataState<List<ToneNewReleaseModel>>>()
    private val _toneAocState = MutableLiveData<DataState<BaseResultModel<String>>>()
    private val _verifySubscriptionCategory = MutableLiveData<DataState<BaseResultModel<String>>>()
    private val _categorySubscribeState = MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    private val _categoryUnsubscribeState = MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    private val _unsubscribeState = MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    private val _addTonesState = MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    private val _giftState = MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    private val _addSpecialTonesState = MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    private val _gifteeState = MutableLiveData<DataState<BaseResultModel<String>>>()

    fun getInboxSong() {
        viewModelScope.launch {
            // Setting value directly is allowed here because viewModelScope runs on the main
            // dispatcher. The withContext below moves only the call to IO and returns to main
            // before the FINISH post.
            _myInboxTonesState.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                getInboxSongServer()
            }
            // Both flags must be true for the data to be used. For example, isSuccess true with
            // isSuccessFromServer false, or a success whose data is null, each yield an empty
            // list. So FINISH never carries null here, and observers cannot tell a failed load
            // from an empty one.
            val data = when {
                result.isSuccess && result.isSuccessFromServer -> {
                    val model = result.data
                    model ?: listOf()
                }
                else -> listOf<MyInboxToneModel>()
            }
            _myInboxTonesState.value = DataState("FINISH", data)
        }
    }
    /**
     * Declared below getInboxSong but still initialized during construction, before any call to
     * that method can reach it.
     */
    private val _myInboxTonesState = MutableLiveData<DataState<List<MyInboxToneModel>>>()
    val myInboxTonesState: LiveData<DataState<List<MyInboxToneModel>>> = _myInboxTonesState

    val categoryState: LiveData<DataState<List<CategoryModel>>> = _categoryState
    fun getCategory() {
        viewModelScope.launch {
            _categoryState.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                getCategoryServer()
            }
            // Same rule as getInboxSong: a failed result or null data becomes an empty category
            // list.
            val data = when {
                result.isSuccess && result.isSuccessFromServer -> {
                    val model = result.data
                    model ?: listOf()
                }
                else -> listOf<CategoryModel>()
            }
            _categoryState.value = DataState("FINISH", data)
        }
    }

    val toneAocState: LiveData<DataState<BaseResultModel<String>>> = _toneAocState
    fun getCategoryAoc(service: Map<String, String>) {
        viewModelScope.launch {
            _toneAocState.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                repository.getCategoryAoc(service)
            }
            // The result is posted as returned, success or not, so observers must check the
            // BaseResultModel flags themselves.
            _toneAocState.value = DataState("FINISH", result)
        }
    }

    val verifySubscriptionCategory: LiveData<DataState<BaseResultModel<String>>> = _verifySubscriptionCategory
    fun getVerifySubscriptionCategory(service:Map<String,String>) {
        viewModelScope.launch {
            _verifySubscriptionCategory.value = DataState("LOADING", null)
            withContext(Dispatchers.IO) {
                getVerifySubscriptionCategoryServerData(this@ViewModelDiscover, service)
            }.also {
                _verifySubscriptionCategory.value = DataState("FINISH", it)
            }
        }
    }

    val addSpecialTonesState: LiveData<DataState<BaseResultModel<Boolean>>> = _addSpecialTonesState
    /**
     * toneType comes first yet defaults to null, so a caller relying on that default must pass
     * toneId and toneName by name.
     */
    fun addSpecialToneCalled(toneType:String? = null, toneId: String?, toneName: String?) {
        viewModelScope.launch {
            _addSpecialTonesState.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                addSpecialToneCalledServerData(toneType, toneId, toneName)
            }
            _addSpecialTonesState.value = DataState("FINISH", result)
        }
    }

    /**
     * getSpecialPrice_2 only sets the "service-type" key here. Any other entries stay as earlier
     * writers left them, and repeated calls just overwrite that one key.
     */
    internal val paramsSpecial: MutableMap<String,String> = HashMap()
    var specialPrice: String? = null
    fun getSpecialPrice_2() {
        // Written synchronously before the launch, so the key is in the map before the IO call
        // starts.
        paramsSpecial["service-type"] = "special"
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                getSpecialPriceServerData(this@ViewModelDiscover)
            }
            when {
                // Unlike the list loaders, only isSuccess is checked. On failure specialPrice
                // keeps its previous value, null if never set, and no LiveData signals completion,
                // so readers see the new value only after the coroutine ends.
                result.isSuccess -> {
                    specialPrice = result.data.toString()
                }
                else -> { }
            }
        }
    }

    internal val paramsGift: MutableMap<String,String> = HashMap()
    var giftPrice: String? = null
    fun getGiftPrice_2() {
        // Same pattern as the special price, with the "gift" type and the result kept in
        // giftPrice. This helper is called without the view model as an argument.
        paramsGift["service-type"] = "gift"
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                getGiftPriceServerData()
            }
            when {
                result.isSuccess -> {
                    giftPrice = result.data.toString()
                }
                else -> { }
            }
        }
    }

    internal val paramsDefault: MutableMap<String,String> = HashMap()
    var tunePriceDefault: String? = null
    fun getSetTunePrice() {
        // Same pattern again with the "default" type, storing a successful result in
        // tunePriceDefault.
        paramsDefault["service-type"] = "default"
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                getSetTunePriceServerData(this@ViewModelDiscover)
            }
            when {
                result.isSuccess -> {
                    tunePriceDefault = result.data.toString()
                }
                else -> { }
            }
        }
    }

    val categorySubscribeState: LiveData<DataState<BaseResultModel<Boolean>>> = _categorySubscribeState
    /**
     * toneId defaults to null and may be left out; toneType has no default and must always be
     * passed, though it may be null.
     */
    fun subscribeCategory(toneType:String?, toneId: String? = null) {
        viewModelScope.launch {
            _categorySubscribeState.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                subscribeCategoryServerData(this@ViewModelDiscover, toneType, toneId)
            }
            _categorySubscribeState.value = DataState("FINISH", result)
        }
    }

    val categoryUnsubscribeState: LiveData<DataState<BaseResultModel<Boolean>>> = _categoryUnsubscribeState
    /**
     * Mirrors subscribeCategory, but posts to its own LiveData so a subscribe and an unsubscribe
     * in flight do not overwrite each other's state.
     */
    fun unsubscribeCategory(toneType:String?) {
        viewModelScope.launch {
            _categoryUnsubscribeState.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                unsubscribeCategoryServerData(this@ViewModelDiscover, toneType)
            }
            _categoryUnsubscribeState.value = DataState("FINISH", result)
        }
    }

    val trendTonesListState: LiveData<DataState<List<ToneTopTrendingModel>>> = _trendTonesListState
    fun getTopTrendingToneList() {
        viewModelScope.launch {
            _trendTonesListState.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                getTopTrendingToneListServer(this@ViewModelDiscover)
            }
            // Same empty-list reduction as getInboxSong.
            val data = when {
                result.isSuccess && result.isSuccessFromServer -> {
                    val model = result.data
                    model ?: listOf()
                }
                else -> listOf<ToneTopTrendingModel>()
            }
            _trendTonesListState.value = DataState("FINISH", data)
        }
    }
    val newReleaseTonesListState: LiveData<DataState<List<ToneNewReleaseModel>>> = _newReleaseTonesListState
    fun getNewReleaseToneList() {
        viewModelScope.launch {
            _newReleaseTonesListState.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                getNewReleaseToneListServer()
            }
            // Same empty-list reduction as getInboxSong.
            val data = when {
                result.isSuccess && result.isSuccessFromServer -> {
                    val model = result.data
                    model ?: listOf()
                }
                else -> listOf<ToneNewReleaseModel>()
            }
            _newReleaseTonesListState.value = DataState("FINISH", data)
        }
    }

    val unsubscribeState: LiveData<DataState<BaseResultModel<Boolean>>> = _unsubscribeState
    /**
     * Takes no arguments; the helper gets the view model itself as its only input.
     */
    fun unsubscribeCrbtService() {
        viewModelScope.launch {
            _unsubscribeState.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                unsubscribeCrbtServiceServerData(this@ViewModelDiscover)
            }
            _unsubscribeState.value = DataState("FINISH", result)
        }
    }

    val addTonesState: LiveData<DataState<BaseResultModel<Boolean>>> = _addTonesState
    /**
     * Written only by addGift; addTone posts to the separate addTonesState, so the two requests
     * report independently.
     */
    val giftState: LiveData<DataState<BaseResultModel<Boolean>>> = _giftState
    fun addTone(toneType:String?, toneId: String?, toneName: String?) {
        viewModelScope.launch {
            _addTonesState.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                addToneServerData(toneType, toneId, toneName)
            }
            _addTonesState.value = DataState("FINISH", result)
        }
    }

    fun addGift(toneType:String?, toneId: String?, toneName: String?) {
        viewModelScope.launch {
            _giftState.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                addGiftServerData(toneType, toneId, toneName)
            }
            _giftState.value = DataState("FINISH", result)
        }
    }

    val gifteeState: LiveData<DataState<BaseResultModel<String>>> = _gifteeState
    /**
     * No arguments are passed; the helper's result is posted unchanged, as with the other non-list
     * requests.
     */
    fun getGifteeAoc() {
        viewModelScope.launch {
            _gifteeState.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                getGifteeAocServerData()
            }
            _gifteeState.value = DataState("FINISH", result)
        }
    }

    //param
    var service : String = ""
    /**
     * These mutable fields live as long as the view model, so values set here survive
     * configuration changes of the screen that owns it.
     */
    var phoneNumber : String = ""
    var name : String? = null
    var id : String? = null
    var toneName : String? = null
    var params : MutableMap<String,String> = HashMap()
    var title : String = ""
    var isSubscription : Boolean? = null
    var priceAocCategory : MutableMap<String,String> = HashMap()
    var localizationTitle : String = ""
    var position : Int? = null
    var toneTitle : String? = null
    var toneIdNameCategory : String? = null
    var toneType : String? = null

    /**
     * Lets a ViewModelProvider build this view model with a repository, which the default
     * no-argument factory could not supply.
     */
    class Producer(
        private val repository: CrbtRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom is true when modelClass is ViewModelDiscover or one of its
            // supertypes. Requesting ViewModelDiscover::class or ViewModel::class therefore yields
            // a new instance holding this repository, and any other class throws.
            return if (modelClass.isAssignableFrom(ViewModelDiscover::class.java)) {
                ViewModelDiscover(repository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

}
