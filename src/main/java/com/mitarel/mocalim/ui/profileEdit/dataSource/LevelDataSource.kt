/*
 * Loads one page of levels for a curriculum. It maps the paging range onto a LevelsArg and blocks
 * until the repository call returns. A reply that is not successful both locally and from the
 * server gives an empty page, and so does a null payload.
 */
package com.mitarel.mocalim.ui.profileEdit.dataSource

import androidx.paging.PositionalDataSource

import com.mitarel.mocalim.api.args.LevelsArg
import com.mitarel.mocalim.api.model.LevelModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.pagination.datasource.BasePostionalDataSource

import kotlinx.coroutines.runBlocking

class LevelDataSource(
    private val repository: ELearningRepository,
    var curriculum: Long,
    initialList: MutableList<LevelModel>
) : BasePostionalDataSource<LevelModel>(initialList) {
    override fun getInitialList(params: PositionalDataSource.LoadRangeParams?): MutableList<LevelModel> {
        // runBlocking holds the calling thread until the suspend call completes.
        return runBlocking {
            val levelsArg = LevelsArg(curriculumId = curriculum)
            // Null params give start 0 and length 0, while startPosition 10 with loadSize 5 gives
            // start 10 and length 5.
            levelsArg.start = params?.startPosition?.toLong() ?: 0
            levelsArg.length = params?.loadSize?.toLong() ?: 0
            val result = repository.getLevels(levelsArg)
            return@runBlocking if (result.isSuccess && result.isSuccessFromServer) {
                // The payload is cast to a mutable list rather than copied, and null becomes an
                // empty list.
                result.data as MutableList<LevelModel>? ?: mutableListOf()
            } else {
                mutableListOf()
            }
        }
    }
}
