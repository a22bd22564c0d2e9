/*
 * Loads one page of curricula without any filter. It maps the paging range onto a PagingArg and
 * blocks until the repository answers. Only a reply that is successful both locally and from the
 * server yields data, and any other reply yields an empty page.
 */
package com.mitarel.mocalim.ui.profileEdit.dataSource

import androidx.paging.PositionalDataSource

import com.mitarel.mocalim.api.args.PagingArg
import com.mitarel.mocalim.api.model.CurriculumsModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.pagination.datasource.BasePostionalDataSource

import kotlinx.coroutines.runBlocking

class CurriculumDataSource(
    private val repository: ELearningRepository,
    initialList: MutableList<CurriculumsModel>
) : BasePostionalDataSource<CurriculumsModel>(initialList) {
    override fun getInitialList(params: PositionalDataSource.LoadRangeParams?): MutableList<CurriculumsModel> {
        // runBlocking keeps the calling thread waiting for the repository's suspend call.
        return runBlocking {
            val pagingArg = PagingArg()
            // With null params both start and length fall back to 0, and startPosition 40 with
            // loadSize 20 sends start 40 and length 20.
            pagingArg.start = params?.startPosition?.toLong() ?: 0
            pagingArg.length = params?.loadSize?.toLong() ?: 0
            val result = repository.getCurriculum(pagingArg)
            return@runBlocking if (result.isSuccess && result.isSuccessFromServer) {
                // toMutableList copies the payload into a new list, and a null payload becomes an
                // empty list.
                result.data?.toMutableList() ?: mutableListOf()
            } else {
                mutableListOf()
            }

        }
    }
}
