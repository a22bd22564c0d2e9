/*
 * Validates a lesson rating and sends it through the repository, publishing each step as a
 * DataState with a string state in rateResult. A queued RateLessonCommand calls rateLesson; a zero
 * rate gives EMPTY_RATE, empty notes give EMPTY, and otherwise LOADING is posted, the repository
 * call runs on the IO dispatcher, and FINISH carries its result. Producer builds the view model
 * with the repository and profile proxy it needs.
 */
package com.mitarel.mocalim.ui.rate.viewModel

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.mocalim.api.args.RateLessonArg
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.core.viewModel.AbsExecutionCommand
import com.mitarel.mocalim.core.viewModel.BaseViewModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RateLessonViewModel(private val repository: ELearningRepository,
    private val profileProxy: ProfileProxy) : BaseViewModel() {

    /**
     * Refreshed from profileProxy on every accepted submit, inside the IO block.
     */
    var msisdn = ""

    class RateLessonCommand(private val lessonId: String,
        private val rate: Int,
        private val notes: String) : AbsExecutionCommand<RateLessonViewModel>() {

        override fun execute() {
            viewModel.rateLesson(lessonId, rate, notes)
        }
    }

    class Producer(private val repository: ELearningRepository,
        private val profileProxy: ProfileProxy) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Also matches a request for a supertype of RateLessonViewModel, since
            // isAssignableFrom checks in that direction.
            if (modelClass.isAssignableFrom(RateLessonViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RateLessonViewModel(repository, profileProxy) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private val _rateResult = MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    val rateResult: LiveData<DataState<BaseResultModel<Boolean>>> = _rateResult

    fun rateLesson(lessonId: String, rate: Int, notes: String) {
        // Checked before the notes, so a submit with no rating and no notes posts only EMPTY_RATE.
        if (rate == 0) {
            _rateResult.value = DataState("EMPTY_RATE", null)
            return
        }

        when {
            TextUtils.isEmpty(notes) -> _rateResult.value = DataState("EMPTY", null)

            else -> {
                viewModelScope.launch {
                    // viewModelScope runs on the main dispatcher, so setting value here is
                    // allowed; only the block inside withContext moves to IO.
                    _rateResult.value = DataState("LOADING", null)

                    val dataModel = withContext(Dispatchers.IO) {
                        msisdn = profileProxy.number
                        repository.rateLesson(RateLessonArg(lessonId, msisdn, rate, notes))
                    }

                    // Posted whether or not the request succeeded; the fragment decides by the
                    // success flags inside dataModel.
                    _rateResult.value = DataState("FINISH", dataModel)
                }
            }
        }
    }
}
