/*
 * Loads the first page of lessons for a subject and chapter and exposes it as LiveData wrapped in
 * a DataState. loadLessons publishes a LOADING state, then runs the profile lookup and the
 * repository call on the IO dispatcher. It then publishes FINISH with the raw result, whether the
 * call succeeded or not.
 */
package com.mitarel.mocalim.ui.lessons.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.mitarel.mocalim.api.args.LessonListArg
import com.mitarel.mocalim.api.model.LessonModel
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.core.viewModel.AbsExecutionCommand
import com.mitarel.mocalim.core.viewModel.BaseViewModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonsViewModel(
    private val repository: ELearningRepository,
    private val profileProxy: ProfileProxy
) : BaseViewModel() {

    /**
     * Stays empty until the first loadLessons call, which writes it from the IO thread.
     */
    var msisdn = ""

    private val _lessons =
        MutableLiveData<DataState<BaseResultModel<List<LessonModel>>>>()

    val lessons: LiveData<DataState<BaseResultModel<List<LessonModel>>>> get() = _lessons

    class Producer(
        private val repository: ELearningRepository,
        private val profileProxy: ProfileProxy
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Builds only LessonsViewModel, using the injected repository and profile proxy; any other
         * class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LessonsViewModel::class.java))
                return LessonsViewModel(repository, profileProxy) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun loadLessons(subjectId: Long, chapterId: Long) = viewModelScope.launch {
        _lessons.value =
            DataState("LOADING", null)

        val result = withContext(Dispatchers.IO) {
            msisdn = profileProxy.number

            val arg = LessonListArg(msisdn, subjectId, chapterId)
            // Only the first page is fetched: 25 items starting at position 0.
            arg.start = 0L
            arg.length = 25L

            return@withContext repository.getLessons(arg)
        }

        // Execution is back on viewModelScope's main dispatcher here, so value can be set
        // directly.
        _lessons.value =
            DataState("FINISH", result)
    }

    /**
     * Holds the ids and calls loadLessons on the command's viewModel when executed.
     */
    class LoadLessonsCommand(
        private var subjectId: Long,
        private var chapterId: Long
    ) : AbsExecutionCommand<LessonsViewModel>() {

        override fun execute() {
            viewModel.loadLessons(subjectId, chapterId)
        }
    }
}
