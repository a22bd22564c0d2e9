/*
 * Supplies pages of subjects to a positional paging source by fetching each requested range from
 * the repository and blocking until it returns; a failed or empty response becomes an empty page.
 */
package com.mitarel.mocalim.ui.subjects.dataSource

import androidx.paging.PositionalDataSource

import com.mitarel.mocalim.api.args.MsisdnArg
import com.mitarel.mocalim.api.model.SubjectModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.pagination.datasource.BasePostionalDataSource

import kotlinx.coroutines.runBlocking

class SubjectsDataSource(
    private val repository: ELearningRepository,
    private val msisdn: String,
    initialList: List<SubjectModel>
) :
    BasePostionalDataSource<SubjectModel>(initialList) {

    override fun getInitialList(params: PositionalDataSource.LoadRangeParams?): List<SubjectModel> {
        // Blocks the calling thread until the suspending repository call completes, because this
        // override must return a plain list.
        return runBlocking<List<SubjectModel>> {
            val arg = MsisdnArg(msisdn).apply {
                // Null params fall back to start 0 and length 0; for example, startPosition 25
                // with loadSize 25 requests items 25 through 49.
                start = (params?.startPosition ?: 0).toLong()
                length = (params?.loadSize ?: 0).toLong()
            }
            val resultModel = repository.getSubjects(arg)
            if (resultModel.isSuccess && resultModel.isSuccessFromServer && resultModel.data != null) {
                return@runBlocking resultModel.data!!
            } else {
                return@runBlocking mutableListOf<SubjectModel>()
            }
        }
    }
}
