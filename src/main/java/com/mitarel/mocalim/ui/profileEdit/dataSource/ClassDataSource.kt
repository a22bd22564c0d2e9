/*
 * Loads one page of classes for a fixed level. It turns the paging range into a ClassArg and
 * blocks until the repository call returns. A reply not marked successful both locally and by the
 * server gives an empty page, and so does a null payload.
 */
package com.mitarel.mocalim.ui.profileEdit.dataSource

import androidx.paging.PositionalDataSource

import com.mitarel.mocalim.api.args.ClassArg
import com.mitarel.mocalim.api.model.ClassModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.pagination.datasource.BasePostionalDataSource

import kotlinx.coroutines.runBlocking

class ClassDataSource(
    private val repository: ELearningRepository,
    private val level: Long,
    initialList: MutableList<ClassModel>
) : BasePostionalDataSource<ClassModel>(initialList) {
    override fun getInitialList(params: PositionalDataSource.LoadRangeParams?): MutableList<ClassModel> {
        // runBlocking holds the calling thread until the suspend call finishes.
        return runBlocking {
            val classArg = ClassArg(levelId = level)
            // A null params gives start 0 and length 0, while startPosition 20 with loadSize 10
            // gives start 20 and length 10.
            classArg.start = params?.startPosition?.toLong() ?: 0
            classArg.length = params?.loadSize?.toLong() ?: 0
            val result = repository.getClasses(classArg)
            return@runBlocking if (result.isSuccess && result.isSuccessFromServer) {
                // The payload is cast to a mutable list rather than copied, and a null payload
                // becomes an empty list.
                result.data as MutableList<ClassModel>? ?: mutableListOf()
            } else {
                mutableListOf()
            }
        }
    }
}
