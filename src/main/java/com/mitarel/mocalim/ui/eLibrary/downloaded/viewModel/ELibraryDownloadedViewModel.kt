/*
 * Fetches the first batch of downloaded books through the shared abstract e-library view model. A
 * nested factory builds this view model from a repository and refuses unrelated classes.
 */
package com.mitarel.mocalim.ui.eLibrary.downloaded.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mitarel.mocalim.api.args.PagingArg
import com.mitarel.shirkadaapp.core.model.BaseResultModel

class ELibraryDownloadedViewModel(private val repository: com.mitarel.mocalim.repository.ELearningRepository) :
    com.mitarel.mocalim.ui.eLibrary.viewModel.AbsELibraryViewModel(repository) {

    /**
     * Every call uses the same window, start 0 and length 25, so it returns at most the first 25
     * downloaded books the repository gives.
     */
    override suspend fun fetchData(): BaseResultModel<List<com.mitarel.mocalim.api.model.BookModel>> {
        // Build Arg
        val arg = PagingArg()
        arg.start = 0
        arg.length = 25
        // Fetching Downloaded Books
        return repository.getDownloadedBooks(arg)
    }

    class Producer(private val repository: com.mitarel.mocalim.repository.ELearningRepository) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The check passes for ELibraryDownloadedViewModel or any supertype of it. Any other
            // class throws IllegalArgumentException.
            if (!modelClass.isAssignableFrom(ELibraryDownloadedViewModel::class.java))
                throw IllegalArgumentException("Unknown ViewModel class")
            // The unchecked cast is backed by the type check just above.
            return ELibraryDownloadedViewModel(repository) as T
        }
    }
}
