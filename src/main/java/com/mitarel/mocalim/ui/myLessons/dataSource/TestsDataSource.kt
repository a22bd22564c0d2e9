/*
 * Supplies pages of tests for one msisdn to the paging base class, which starts from initialList
 * and calls getInitialList with a range to fetch more; each fetch blocks its thread until the
 * repository returns.
 */
package com.mitarel.mocalim.ui.myLessons.dataSource

import androidx.paging.PositionalDataSource

import com.mitarel.mocalim.api.args.TestArg
import com.mitarel.mocalim.api.model.TestModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.pagination.datasource.BasePostionalDataSource

import kotlinx.coroutines.runBlocking

class TestsDataSource(
    private val repository: ELearningRepository,
    private var msisdn: String,
    initialList: List<TestModel>
) : BasePostionalDataSource<TestModel>(initialList) {

    override fun getInitialList(params: PositionalDataSource.LoadRangeParams?): List<TestModel> =
        runBlocking {
            val result = repository.getTests(TestArg(msisdn).apply {
                // A null params gives start 0 and length 0.
                start = params?.startPosition?.toLong() ?: 0L
                length = params?.loadSize?.toLong() ?: 0L
            })
            // Only a result marked successful both locally and by the server yields data; a
            // failure or null data becomes an empty page.
            if (result.isSuccess && result.isSuccessFromServer) {
                result.data ?: emptyList()
            } else {
                emptyList()
            }
        }
}
