/*
 * Retrofit endpoints for a single permanent phone status (read, submit, delete), paged status
 * categories and their statuses, and scheduled statuses (list, create, update, delete). Every call
 * suspends and returns a raw Response, so HTTP error codes come back as values for callers to
 * check.
 */
package com.mitarel.status.api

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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MyStatusApi {
    /**
     * The current status text arrives as the result's String payload.
     */
    @POST("phone/status/get")
    suspend fun getPermanentStatus(): Response<BaseResultModel<String>>

    /**
     * No body is sent, so the request names no status.
     */
    @POST("phone/status/delete")
    suspend fun deletePermanentStatus(): Response<BaseResultModel<Any>>

    @POST("phone/status/submit")
    suspend fun createPermanentStatus(@Body model: PermanentStatusArg): Response<BaseResultModel<Any>>

    /**
     * Paging is set by the start and length fields in the body.
     */
    @POST("phone/status/category/get")
    suspend fun getCategories(@Body arg: BasePaginationArg): Response<BasePaginationResultModel<CategoryModel>>

    @POST("phone/status/list/get")
    suspend fun getCategoryStatuses(@Body arg: CategoryStatusesArg): Response<BasePaginationResultModel<CategoryStatusModel>>

    /**
     * Only GET endpoint; it takes no arguments and returns the whole list without paging.
     */
    @GET("schedule/status/list")
    suspend fun getScheduleStatusList(): Response<BaseResultModel<ArrayList<ScheduledStatusModel>>>

    @POST("schedule/status/create")
    suspend fun createScheduleStatus(@Body args: UpdateScheduleStatusArg): Response<BaseResultModel<Any>>

    /**
     * Uses the same body type as create.
     */
    @POST("schedule/status/update")
    suspend fun updateScheduleStatus(@Body args: UpdateScheduleStatusArg): Response<BaseResultModel<Any>>

    @POST("schedule/status/delete")
    suspend fun deleteScheduleStatus(@Body args: DeleteScheduleStatusArg): Response<BaseResultModel<Any>>
}
