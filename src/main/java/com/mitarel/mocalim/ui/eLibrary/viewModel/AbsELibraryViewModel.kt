/*
 * Loads a book list and publishes it through books as a DataState, first LOADING with no data and
 * then FINISH with whatever the subclass's fetchData returned. fetchData runs on the IO
 * dispatcher, while both LiveData writes happen in viewModelScope on the main thread.
 * LoadELibraryCommand lets the command queue of the base view model start a load.
 */
package com.mitarel.mocalim.ui.eLibrary.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitarel.mocalim.api.model.BookModel
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.core.viewModel.AbsExecutionCommand
import com.mitarel.mocalim.core.viewModel.BaseViewModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * First page of an e-library tab; the subclass says where its books come from.
 */
abstract class AbsELibraryViewModel(@Suppress("UNUSED_PARAMETER") repository: ELearningRepository) : BaseViewModel() {

    private var jobLoad: Job? = null

    private val _books = MutableLiveData<DataState<BaseResultModel<List<BookModel>>>>()
    val books: LiveData<DataState<BaseResultModel<List<BookModel>>>> = _books

    abstract suspend fun fetchData(): BaseResultModel<List<BookModel>>

    fun load(force: Boolean = false) {
        // jobLoad stays set after the job ends, so only the first call, or one with force,
        // fetches; later plain calls do nothing.
        if (force || jobLoad == null) {
            jobLoad = viewModelScope.launch {
                _books.value = DataState("LOADING", null)
                val result = withContext(Dispatchers.IO) { fetchData() }
                _books.value = DataState("FINISH", result)
            }
        }
    }

    /**
     * Command that calls load on its view model with the force flag it was built with.
     */
    class LoadELibraryCommand(private val force: Boolean) : AbsExecutionCommand<AbsELibraryViewModel>() {
        override fun execute() {
            viewModel.load(force)
        }
    }
}
