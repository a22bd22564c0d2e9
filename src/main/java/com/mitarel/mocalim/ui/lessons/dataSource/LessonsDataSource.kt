/*
 * Supplies lesson pages to the paging library by calling the suspending repository from a blocking
 * call, starting from a list that was already loaded.
 */
package com.mitarel.mocalim.ui.lessons.dataSource

import androidx.paging.PositionalDataSource
import com.mitarel.mocalim.api.args.LessonListArg
import com.mitarel.mocalim.api.model.LessonModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.pagination.datasource.BasePostionalDataSource
import kotlinx.coroutines.runBlocking

class LessonsDataSource(
    private val repository: ELearningRepository,
    private val msisdn: String,
    private val subjectId: Long,
    private val chapterId: Long,
    initialList: List<LessonModel>
) : BasePostionalDataSource<LessonModel>(initialList) {

    override fun getInitialList(params: PositionalDataSource.LoadRangeParams?): List<LessonModel> {
        // runBlocking holds the calling thread until the repository answers. Null params ask for
        // start 0 and length 0. A failed result, one not successful from the server, or null data
        // all give an empty page.
        return runBlocking {
            val arg = LessonListArg(msisdn, subjectId, chapterId)

            arg.start = (params?.startPosition ?: 0).toLong()
            arg.length = (params?.loadSize ?: 0).toLong()

            val result = repository.getLessons(arg)
            if (result.isSuccess && result.isSuccessFromServer) {
                result.data ?: emptyList()
            } else {
                emptyList()
            }
        }
    }
}
