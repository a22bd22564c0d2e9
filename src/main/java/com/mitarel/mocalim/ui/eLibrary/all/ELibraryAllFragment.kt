/*
 * Plugs the all-books listing into the shared e-library fragment base. It supplies the view model
 * class, a factory built from the inherited repository, and a paged data source seeded with a
 * starting list of books.
 */
package com.mitarel.mocalim.ui.eLibrary.all

import androidx.lifecycle.ViewModelProvider
import androidx.paging.PositionalDataSource

import com.mitarel.mocalim.api.model.BookModel
import com.mitarel.mocalim.ui.eLibrary.ELibraryAbsFragment
import com.mitarel.mocalim.ui.eLibrary.all.dataSource.ELibraryAllBooksDataSource
import com.mitarel.mocalim.ui.eLibrary.all.viewModel.ELibraryAllViewModel

class ELibraryAllFragment : ELibraryAbsFragment<ELibraryAllViewModel>() {
    override fun getFactory(): ViewModelProvider.Factory {
        return ELibraryAllViewModel.Producer(repository)
    }

    /**
     * Passes the given books and the repository to the data source that the base fragment pages
     * through.
     */
    override fun createDataSource(list: List<BookModel>): PositionalDataSource<BookModel> {
        return ELibraryAllBooksDataSource(repository, list)
    }

    override fun getViewModelClass(): Class<ELibraryAllViewModel> {
        return ELibraryAllViewModel::class.java
    }
}
