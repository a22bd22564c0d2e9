/*
 * Loads notifications for the paging layer by calling the repository synchronously. The starting
 * list goes to the base class through the constructor. getInitialList turns the requested range
 * into a PagingArg and blocks until the repository answers.
 */
package com.mitarel.mocalim.ui.notification.dataSource

import androidx.paging.PositionalDataSource

import com.mitarel.mocalim.api.args.PagingArg
import com.mitarel.mocalim.api.model.NotificationModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.pagination.datasource.BasePostionalDataSource

import kotlinx.coroutines.runBlocking

class NotificationDataSource(
    private val repository: ELearningRepository,
    private val msisdn: String,
    initialList: List<NotificationModel>
) : BasePostionalDataSource<NotificationModel>(initialList){

    override fun getInitialList(params: PositionalDataSource.LoadRangeParams?): List<NotificationModel> {
        // runBlocking holds the calling thread until the suspend call returns, so this must not
        // run on the main thread.
        return runBlocking {
            val result = repository.getNotifications(PagingArg().apply {
                // Null params give start 0 and length 0; for example, startPosition 20 and
                // loadSize 10 give start 20 and length 10.
                start = params?.startPosition?.toLong() ?: 0
                length = params?.loadSize?.toLong() ?: 0
            })

            // A transport or server-side failure returns an empty list instead of throwing.
            if (!result.isSuccess || !result.isSuccessFromServer)
                return@runBlocking listOf()

            result.data ?: listOf()
        }
    }
}
