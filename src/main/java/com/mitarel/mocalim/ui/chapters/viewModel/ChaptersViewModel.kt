/*
 * Exposes the chapter-loading state as LiveData. loadChapters first posts LOADING. It then fetches
 * the first 25 chapters on the IO dispatcher and posts FINISH with the repository result. Producer
 * builds the view model with its repository and profile proxy. LoadLessonsCommand starts a load
 * for its stored subject id on the command's viewModel.
 */
package com.mitarel.mocalim.ui.chapters.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.mitarel.mocalim.api.args.LessonListArg
import com.mitarel.mocalim.api.model.ChapterModel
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

class ChaptersViewModel(
    private val repository: ELearningRepository,
    private val profileProxy: ProfileProxy,
) : BaseViewModel() {
    /**
     * This stays empty until the first load. Each load overwrites it with the profile number.
     */
    var msisdn: String = ""

    private val _chapters: MutableLiveData<DataState<BaseResultModel<List<ChapterModel>>>> =
        MutableLiveData()
    val chapters: LiveData<DataState<BaseResultModel<List<ChapterModel>>>>
        get() = _chapters

    /**
     * The returned Job lets callers cancel or join the load. LiveData values are set on the main
     * dispatcher that viewModelScope uses.
     */
    fun loadChapters(subjectId: Long): Job = viewModelScope.launch {
        _chapters.value = DataState("LOADING", null)
        val request = withContext(Dispatchers.IO) {
            // This property is written from an IO thread, not the main thread.
            msisdn = profileProxy.number
            val arg = LessonListArg(msisdn = msisdn, subjectId = subjectId)
            arg.apply {
                start = 0
                length = 25
            }
            repository.getChapters(arg)
        }
        // FINISH is posted whether the request succeeded or not; the result model carries the
        // outcome.
        _chapters.value = DataState("FINISH", request)
    }

    class Producer(
        private val repository: ELearningRepository,
        private val profileProxy: ProfileProxy,
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes of ChaptersViewModel, such as ViewModel
            // itself.
            if (!modelClass.isAssignableFrom(ChaptersViewModel::class.java))
                throw IllegalArgumentException("Unknown ViewModel class")

            return ChaptersViewModel(
                repository = repository,
                profileProxy = profileProxy,
            ) as T
        }
    }

    class LoadLessonsCommand(private var subjectId: Long) :
        AbsExecutionCommand<ChaptersViewModel>() {
        override fun execute() {
            viewModel.loadChapters(subjectId)
        }
    }
}
