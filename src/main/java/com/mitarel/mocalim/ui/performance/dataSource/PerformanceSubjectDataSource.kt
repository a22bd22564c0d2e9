/*
 * Supplies pages of subject performance rows to a positional paging source, starting from a given
 * initial list. Each load blocks the calling thread while the repository fetches subjects for one
 * MSISDN, and any failed call yields an empty page.
 */
package com.mitarel.mocalim.ui.performance.dataSource

import androidx.paging.PositionalDataSource

import com.mitarel.mocalim.api.args.MsisdnArg
import com.mitarel.mocalim.api.model.SubjectModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.pagination.datasource.BasePostionalDataSource

import kotlinx.coroutines.runBlocking

class PerformanceSubjectDataSource(
    val repository: ELearningRepository,
    val msisdn: String,
    initialList: List<SubjectModel>
) : BasePostionalDataSource<SubjectModel>(initialList) {
    /**
     * Null params default both start and length to 0. For example, startPosition 20 and loadSize
     * 10 request rows 20 to 29.
     */
    override fun getInitialList(params: PositionalDataSource.LoadRangeParams?): List<SubjectModel> {
        return runBlocking {
            val arg = MsisdnArg(msisdn).apply {
                start = params?.startPosition?.toLong() ?: 0L
                length = params?.loadSize?.toLong() ?: 0L
            }
            val result =
                repository.getSubjectsPerformance(arg) as BaseResultModel<List<SubjectModel>>
            // Rows are returned only when both success flags hold. A local or server failure, or
            // null data, gives an empty list rather than an error.
            if (result.isSuccess && result.isSuccessFromServer) {
                result.data ?: emptyList()
            } else emptyList()
        }
    }
}
