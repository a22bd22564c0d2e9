/*
 * Fetches a range of questions for one lesson and msisdn from the repository and returns them as a
 * list, blocking the calling thread inside runBlocking until the result arrives.
 */
package com.mitarel.mocalim.ui.tests.dataModel

import androidx.paging.PositionalDataSource
import com.mitarel.mocalim.api.args.QuestionArg
import com.mitarel.mocalim.api.model.QuestionModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.pagination.datasource.BasePostionalDataSource
import kotlinx.coroutines.runBlocking

class TestsDataSource(private val repository: ELearningRepository,
                      private val msisdn: String,
                      private val lessonId: Long,
                      initialList: List<QuestionModel>?
) : BasePostionalDataSource<QuestionModel>(
        initialList
) {
    @Throws(InterruptedException::class)
    override fun getInitialList(params: PositionalDataSource.LoadRangeParams?): List<QuestionModel> {
        return runBlocking {
            val args = QuestionArg(lessonId, msisdn)
            // With null params, start and length both fall back to 0, so the request asks for zero
            // items from position 0.
            args.start = params?.startPosition?.toLong() ?: 0
            args.length = params?.loadSize?.toLong() ?: 0

            val baseModel = repository.getQuestions(args)
            // Both flags must be true; otherwise, or when data is null, an empty list is returned
            // instead of an error.
            if (baseModel.isSuccess && baseModel.isSuccessFromServer)
                baseModel.data as List<QuestionModel>? ?: listOf()
            else listOf()
        }
    }
}
