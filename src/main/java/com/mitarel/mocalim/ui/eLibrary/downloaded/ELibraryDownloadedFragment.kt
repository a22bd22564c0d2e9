/*
 * Plugs the downloaded-books screen into the abstract e-library fragment. It supplies the view
 * model class, a factory for that class and a paging data source, and the factory and data source
 * both use the fragment's repository.
 */
package com.mitarel.mocalim.ui.eLibrary.downloaded

import androidx.lifecycle.ViewModelProvider
import androidx.paging.PositionalDataSource

class ELibraryDownloadedFragment :
    com.mitarel.mocalim.ui.eLibrary.ELibraryAbsFragment<com.mitarel.mocalim.ui.eLibrary.downloaded.viewModel.ELibraryDownloadedViewModel>() {

    override fun getFactory(): ViewModelProvider.Factory =
        com.mitarel.mocalim.ui.eLibrary.downloaded.viewModel.ELibraryDownloadedViewModel.Producer(
            repository
        )

    /**
     * Each call builds a new data source over the same repository, seeded with the given list.
     */
    override fun createDataSource(list: List<com.mitarel.mocalim.api.model.BookModel>): PositionalDataSource<com.mitarel.mocalim.api.model.BookModel> =
        com.mitarel.mocalim.ui.eLibrary.downloaded.dataSource.ELibraryDownloadedBooksDataSource(
            repository,
            list
        )

    /**
     * This must be the class the factory creates, or the factory's type check throws.
     */
    override fun getViewModelClass(): Class<com.mitarel.mocalim.ui.eLibrary.downloaded.viewModel.ELibraryDownloadedViewModel> =
        com.mitarel.mocalim.ui.eLibrary.downloaded.viewModel.ELibraryDownloadedViewModel::class.java
}
