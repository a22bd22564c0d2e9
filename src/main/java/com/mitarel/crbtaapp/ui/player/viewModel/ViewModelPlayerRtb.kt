/*
 * Drives a tone screen by turning each user action into one background request and one observable
 * result. Each request method launches in viewModelScope, posts a LOADING DataState, runs its
 * server call on Dispatchers.IO, then posts a FINISH DataState to its own LiveData. List loaders
 * reduce any failure to an empty list. Action methods hand the whole BaseResultModel to observers.
 * The three price methods work differently: each writes a service-type entry into a parameter map
 * and stores the price in a plain field, with no LiveData signal.
 */
package com.mitarel.crbtaapp.ui.player.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.crbtaapp.api.model.MyInboxToneModel
import com.mitarel.crbtaapp.api.model.MyRbtToneModel
import com.mitarel.crbtaapp.api.model.ToneListModel
import com.mitarel.crbtaapp.api.model.ToneTopTrendingModel
import com.mitarel.crbtaapp.core.model.DataState
import com.mitarel.crbtaapp.core.viewModel.BaseViewModel
import com.mitarel.crbtaapp.repository.CrbtRepository
import com.mitarel.shirkadaapp.core.model.BaseResultModel

import java.io.File
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The repository is internal, so other code in the same module can use it. Instances are built
 * through Producer, which supplies the repository.
 */
class ViewModelPlayerRtb(internal val repository: CrbtRepository) : BaseViewModel() {
    var name: String? = null
    var id: String? = null
    var phoneNumber: String = ""
    /**
     * These three prices are set only by the price methods below, after a successful call. They
     * stay null until then, so readers must handle a price that has not loaded yet.
     */
    var giftPrice: String? = null
    var specialPrice: String? = null
    var tunePriceDefault: String? = null
    /**
     * Each map gets its service-type entry from the matching price method before that method's
     * request starts. Nothing here clears the maps, so repeat calls overwrite the same key.
     */
    internal val paramsGift: MutableMap<String, String> = HashMap()
    internal val paramsSpecial: MutableMap<String, String> = HashMap()
    internal val paramsDefault: MutableMap<String, String> = HashMap()


    /**
     * Each state pairs a private MutableLiveData with a read-only LiveData view, so only this
     * class can post values.
     */
    private val _toneListState =
        MutableLiveData<DataState<List<ToneListModel>>>()
    val toneListState: LiveData<DataState<List<ToneListModel>>> get() = _toneListState

    private val _addTonesState =
        MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    val addTonesState: LiveData<DataState<BaseResultModel<Boolean>>> get() = _addTonesState

    private val _addSpecialTonesState =
        MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    val addSpecialTonesState: LiveData<DataState<BaseResultModel<Boolean>>> get() = _addSpecialTonesState

    private val _giftState =
        MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    val giftState: LiveData<DataState<BaseResultModel<Boolean>>> get() = _giftState

    private val _gifteeState =
        MutableLiveData<DataState<BaseResultModel<String>>>()
    val gifteeState: LiveData<DataState<BaseResultModel<String>>> get() = _gifteeState

    private val _myRbtTonesState =
        MutableLiveData<DataState<List<MyRbtToneModel>>>()
    val myRbtTonesState: LiveData<DataState<List<MyRbtToneModel>>> get() = _myRbtTonesState

    private val _tonePlayState =
        MutableLiveData<DataState<BaseResultModel<File>>>()
    val tonePlayState: LiveData<DataState<BaseResultModel<File>>> get() = _tonePlayState

    private val _trendTonesListState =
        MutableLiveData<DataState<List<ToneTopTrendingModel>>>()
    val trendTonesListState: LiveData<DataState<List<ToneTopTrendingModel>>> get() = _trendTonesListState

    private val _myInboxTonesState =
        MutableLiveData<DataState<List<MyInboxToneModel>>>()
    val myInboxTonesState: LiveData<DataState<List<MyInboxToneModel>>> get() = _myInboxTonesState

    private val _deleteAllInboxState =
        MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    val deleteAllInboxState: LiveData<DataState<BaseResultModel<Boolean>>> get() = _deleteAllInboxState
    /**
     * This factory lets the framework build the view model with a repository argument, which the
     * default no-argument factory cannot supply.
     */
    class Producer(private val repository: CrbtRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This check passes for ViewModelPlayerRtb or any of its supertypes, such as
            // ViewModel. The unchecked cast then always yields an object assignable to T.
            return if (modelClass.isAssignableFrom(ViewModelPlayerRtb::class.java)) {
                ViewModelPlayerRtb(repository) as T
            } else {
                // Any other requested class fails here, at creation time.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
    fun getTopTrendingToneList() {
        viewModelScope.launch {
            // LOADING carries null data, so observers must check the status before reading the
            // list.
            _trendTonesListState.value = DataState("LOADING", null)
            // withContext suspends without blocking the main thread. It then resumes on
            // viewModelScope's main dispatcher, so the .value writes after it run on the main
            // thread as LiveData requires.
            val out = withContext(Dispatchers.IO) {
                topTrendingToneListServer()
            }

            // Both flags must hold. For example, isSuccess true with isSuccessFromServer false
            // gives an empty list, and so do both flags true with null data. A FINISH with an
            // empty list can therefore mean either no tones or a failed call.
            val data: List<ToneTopTrendingModel> = if (out.isSuccess && out.isSuccessFromServer) {
                out.data ?: emptyList()
            } else{
                emptyList()
            }
            _trendTonesListState.value = DataState("FINISH", data)
        }
    }

    /**
     * The service map is passed unchanged to the request. Observers get the same LOADING then
     * FINISH pair as the other list loaders.
     */
    fun getToneList(
        service: Map<String, String>
    ){
        viewModelScope.launch {
            _toneListState.value = DataState("LOADING", null)
            val out = withContext(Dispatchers.IO) {
                toneListServer(service)
            }
            val data: List<ToneListModel> = if (out.isSuccess && out.isSuccessFromServer) {
                out.data ?: emptyList()
            }
            else{
                emptyList()
            }
            _toneListState.value = DataState("FINISH", data)
        }
    }
    // New releases are published through the same state as the trending list
    fun getNewReleaseToneList() {
        // If this overlaps with getTopTrendingToneList, observers see both LOADING posts and then
        // whichever FINISH arrives last. That last FINISH may not belong to the most recent call.
        viewModelScope.launch {
            _trendTonesListState.value = DataState("LOADING", null)
            val out = withContext(Dispatchers.IO) {
                getNewReleaseToneListServer()
            }
            val data: List<ToneTopTrendingModel> = if (out.isSuccess && out.isSuccessFromServer) {
                out.data ?: emptyList()
            }
            else{
                emptyList()
            }
            _trendTonesListState.value = DataState("FINISH", data)
        }
    }
    fun addTone(toneType: String?, toneId: String, toneName: String) {
        viewModelScope.launch {
            _addTonesState.value = DataState("LOADING", null)
            val out = withContext(Dispatchers.IO) {
                addToneServerData(toneType, toneId, toneName)
            }
            // The result is posted whole, failures included, so observers must read its own
            // success flags. A FINISH here can hold a failed result.
            _addTonesState.value = DataState("FINISH", out)
        }
    }
    /**
     * toneType defaults to null and is passed on unchanged with the id and name.
     */
    fun addSpecialToneCalled(toneType: String? = null, toneId: String, toneName: String) {
        viewModelScope.launch {
            _addSpecialTonesState.value = DataState("LOADING", null)
            val out = withContext(Dispatchers.IO) {
                addSpecialToneCalledServerData(toneType, toneId, toneName)
            }
            _addSpecialTonesState.value = DataState("FINISH", out)
        }
    }
    /**
     * All three arguments may be null and are passed to the request as given.
     */
    fun addGift(toneType: String?=null, toneId: String?, toneName: String?) {
        viewModelScope.launch {
            _giftState.value = DataState("LOADING", null)
            val out = withContext(Dispatchers.IO) {
                addGiftServerData(toneType, toneId, toneName)
            }
            _giftState.value = DataState("FINISH", out)
        }
    }
    /**
     * The downloaded File arrives wrapped in the result, so playback must wait for FINISH and a
     * successful result.
     */
    fun getTonePlay(toneId: String) {
        viewModelScope.launch {
            _tonePlayState.value = DataState("LOADING", null)
            val out = withContext(Dispatchers.IO) {
                tonePlayServerData(toneId)
            }
            _tonePlayState.value = DataState("FINISH", out)
        }
    }
    fun getMyRbtList() {
        viewModelScope.launch {
            _myRbtTonesState.value = DataState("LOADING", null)
            val out = withContext(Dispatchers.IO) {
                getMyRbtListServer()
            }
            val data: List<MyRbtToneModel> = if (out.isSuccess && out.isSuccessFromServer) {
                out.data ?: emptyList()
            }
            else{
                emptyList()
            }
            _myRbtTonesState.value = DataState("FINISH", data)
        }
    }
    /**
     * No LOADING state is posted and no LiveData changes here. Callers see only specialPrice
     * change later, with no signal for when it happens.
     */
    fun getSpecialPrice_2() {
        // The key is written before the launch, so it is in place before the IO call begins.
        paramsSpecial["service-type"] = "special"
        viewModelScope.launch {
            val out = withContext(Dispatchers.IO) {
                specialPriceServerData()
            }
            // Only isSuccess is checked, not isSuccessFromServer. On failure the previous price is
            // kept.
            if(out.isSuccess){
                specialPrice = out.data.toString()
            }
        }
    }
    fun getGiftPrice_2() {
        // This follows the same pattern as getSpecialPrice_2, but with the gift map and field.
        paramsGift["service-type"] = "gift"
        viewModelScope.launch {
            val out = withContext(Dispatchers.IO) {
                getGiftPriceServerData()
            }
            if(out.isSuccess){
                giftPrice = out.data.toString()
            }
        }
    }
    fun getSetTunePrice() {
        // This follows the same pattern as getSpecialPrice_2, but with the default map and field.
        paramsDefault["service-type"] = "default"
        viewModelScope.launch {
            val out = withContext(Dispatchers.IO) {
                setTunePriceServerData()
            }
            if(out.isSuccess){
                tunePriceDefault = out.data.toString()
            }
        }
    }
    fun getGifteeAoc() {
        viewModelScope.launch {
            _gifteeState.value = DataState("LOADING", null)
            val out = withContext(Dispatchers.IO) {
                getGifteeAocServerData()
            }
            // The string result is posted whole, so observers check its success flags themselves.
            _gifteeState.value = DataState("FINISH", out)
        }
    }
    fun getInboxSong() {
        viewModelScope.launch {
            _myInboxTonesState.value = DataState("LOADING", null)
            val out = withContext(Dispatchers.IO) {
                getInboxSongServer()
            }
            // Failure and a null payload both become an empty inbox list, as in the other list
            // loaders.
            val data: List<MyInboxToneModel> = if (out.isSuccess && out.isSuccessFromServer) {
                out.data ?: emptyList()
            }
            else{
                emptyList()
            }
            _myInboxTonesState.value = DataState("FINISH", data)
        }
    }
    fun deleteAllInboxTones() {
        viewModelScope.launch {
            _deleteAllInboxState.value = DataState("LOADING", null)
            val out = withContext(Dispatchers.IO) {
                deleteAllInboxTonesServerData()
            }
            // Observers learn whether the deletion worked only from the posted result. The inbox
            // list state is not refreshed here, so any refresh needs a separate call to
            // getInboxSong.
            _deleteAllInboxState.value = DataState("FINISH", out)
        }
    }
}
