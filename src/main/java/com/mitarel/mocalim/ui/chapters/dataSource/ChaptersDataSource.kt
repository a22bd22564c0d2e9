/*
 * Loads one subject's chapters for a subscriber number as positional pages. The thread is blocked
 * on the suspending repository call. A failed or unconfirmed result becomes an empty page instead
 * of an error.
 */
package com.mitarel.mocalim.ui.chapters.dataSource

import androidx.paging.PositionalDataSource

import com.mitarel.mocalim.api.args.LessonListArg
import com.mitarel.mocalim.api.model.ChapterModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.pagination.datasource.BasePostionalDataSource

import kotlinx.coroutines.runBlocking

class ChaptersDataSource(
    private val repository: ELearningRepository,
    private val msisdn: String,
    private val subjectId: Long,
    initialList: List<ChapterModel>,
) : BasePostionalDataSource<ChapterModel>(
    initialList,
) {
    override fun getInitialList(params: PositionalDataSource.LoadRangeParams?): List<ChapterModel> {
        return runBlocking {
            val lessonListArg = LessonListArg(
                msisdn = msisdn,
                subjectId = subjectId,
            )
            // If params is null, both start and length become 0.
            lessonListArg.start = (params?.startPosition ?: 0).toLong()
            lessonListArg.length = (params?.loadSize ?: 0).toLong()
            val remoteResult = repository.getChapters(lessonListArg)
            // Both the transport success and the server success must hold. A successful result
            // with null data also yields an empty list.
            if (remoteResult.isSuccess && remoteResult.isSuccessFromServer) {
                remoteResult.data ?: emptyList()
            } else {
                emptyList()
            }
        }
    }
}
