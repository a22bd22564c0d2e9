/*
 * Suspend-based data contract for paged categories and category statuses, a single permanent
 * status that can be read, created or deleted, and a list of scheduled statuses with create,
 * update and delete. Every method must be called from a coroutine. Results come wrapped in
 * BaseResultModel or BasePaginationResultModel.
 */
package com.mitarel.status.repository

import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.status.api.args.BasePaginationArg
import com.mitarel.status.api.args.CategoryStatusesArg
import com.mitarel.status.api.args.DeleteScheduleStatusArg
import com.mitarel.status.api.args.PermanentStatusArg
import com.mitarel.status.api.args.UpdateScheduleStatusArg
import com.mitarel.status.api.model.BasePaginationResultModel
import com.mitarel.status.api.model.CategoryModel
import com.mitarel.status.api.model.CategoryStatusModel
import com.mitarel.status.api.model.ScheduledStatusModel

import java.util.ArrayList

interface MyStatusRepository {
    suspend fun getCategories(params: BasePaginationArg): BasePaginationResultModel<CategoryModel>
    suspend fun getCategoryStatuses(params: CategoryStatusesArg): BasePaginationResultModel<CategoryStatusModel>

    /**
     * Takes no arguments and returns the permanent status as a String inside a result model.
     */
    suspend fun getPermanentStatus(): BaseResultModel<String>
    suspend fun createPermanentStatus(params: PermanentStatusArg): BaseResultModel<Any>

    suspend fun getScheduleStatusList(): BaseResultModel<ArrayList<ScheduledStatusModel>>
    /**
     * Create and update both take UpdateScheduleStatusArg.
     */
    suspend fun createScheduleStatus(params: UpdateScheduleStatusArg): BaseResultModel<Any>
    suspend fun updateScheduleStatus(params: UpdateScheduleStatusArg): BaseResultModel<Any>
    suspend fun deleteScheduleStatus(params: DeleteScheduleStatusArg): BaseResultModel<Any>

    suspend fun deletePermanentStatus():BaseResultModel<Any>
}
