/*
 * Supplies pages of downloaded books for positional paging by passing the requested start and size
 * to the repository. The initial list goes to the base class constructor.
 */
package com.mitarel.mocalim.ui.eLibrary.downloaded.dataSource

import androidx.paging.PositionalDataSource
import com.mitarel.mocalim.api.args.PagingArg
import com.mitarel.shirkadaapp.core.pagination.datasource.BasePostionalDataSource
import kotlinx.coroutines.runBlocking

class ELibraryDownloadedBooksDataSource(
    private val repository: com.mitarel.mocalim.repository.ELearningRepository,
    initialList: List<com.mitarel.mocalim.api.model.BookModel>
) :
    BasePostionalDataSource<com.mitarel.mocalim.api.model.BookModel>(initialList) {
    override fun getInitialList(params: PositionalDataSource.LoadRangeParams?): List<com.mitarel.mocalim.api.model.BookModel> {
        // runBlocking holds the calling thread until the suspend call for downloaded books
        // returns.
        return runBlocking {
            val arg = PagingArg()
            // Null params fall back to start 0 and length 0.
            arg.start = (params?.startPosition ?: 0).toLong()
            arg.length = (params?.loadSize ?: 0).toLong()
            val m = repository.getDownloadedBooks(arg)
            // Both flags must be true. Otherwise, or when data is null, the page is an empty list.
            if (m.isSuccess && m.isSuccessFromServer)
                m.data ?: listOf()
            else listOf()
        }
    }
}
