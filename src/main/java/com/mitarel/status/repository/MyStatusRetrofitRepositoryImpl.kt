/*
 * Adapts the MyStatusApi Retrofit calls for scheduled statuses, the permanent status and
 * categories to the MyStatusRepository contract. Each override passes a lambda to one of the
 * private helpers. The helper invokes the lambda, unwraps the response and writes the HTTP code
 * into networkCode. Failures other than coroutine cancellation become empty result models instead
 * of exceptions, so callers read networkCode and data to tell outcomes apart.
 */
package com.mitarel.status.repository

import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.status.api.MyStatusApi
import com.mitarel.status.api.args.BasePaginationArg
import com.mitarel.status.api.args.CategoryStatusesArg
import com.mitarel.status.api.args.DeleteScheduleStatusArg
import com.mitarel.status.api.args.PermanentStatusArg
import com.mitarel.status.api.args.UpdateScheduleStatusArg
import com.mitarel.status.api.model.BasePaginationResultModel
import com.mitarel.status.api.model.CategoryModel
import com.mitarel.status.api.model.CategoryStatusModel
import com.mitarel.status.api.model.ScheduledStatusModel
import java.io.InputStream
import java.util.ArrayList
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody
import retrofit2.Response

internal class MyStatusRetrofitRepositoryImpl(
    private val api: MyStatusApi,
    private val profileProxy: ProfileProxy
) : MyStatusRepository {

    /**
     * Throws only when cancelled. HTTP errors and a missing body both yield an empty model, so
     * callers have to check networkCode rather than catch.
     */
    private suspend fun <T> executeQuery(executor: suspend () -> Response<BaseResultModel<T>>): BaseResultModel<T> {
        return try {
            val response = executor()
            // A 2xx reply with no body, such as a 204, still yields an empty model, but its
            // networkCode records 204.
            val result = if (response.isSuccessful) {
                response.body() ?: BaseResultModel()
            } else {
                BaseResultModel()
            }
            // Set for both success and error replies, so a 404 comes back as an empty model with
            // networkCode 404.
            result.networkCode = response.code()
            result
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation reaches the caller instead of being turned
            // into an empty result.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            BaseResultModel()
        }
    }

    /**
     * Follows the same flow as executeQuery, with success bodies, empty fallbacks and cancellation
     * rethrow, but for endpoints whose result is BasePaginationResultModel.
     */
    private suspend fun <T> executeQueryPagination(executor: suspend () -> Response<BasePaginationResultModel<T>>): BasePaginationResultModel<T> {
        return try {
            val response = executor()
            val result = if (response.isSuccessful) {
                response.body() ?: BasePaginationResultModel()
            } else {
                BasePaginationResultModel()
            }
            result.networkCode = response.code()
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            BasePaginationResultModel()
        }
    }

    private suspend fun executeQueryRaw(executor: suspend () -> ResponseBody): BaseResultModel<InputStream> {
        val resultModel = BaseResultModel<InputStream>()
        try {
            val body = executor()
            resultModel.networkCode = 200
            resultModel.data = body.byteStream()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resultModel
    }

    /**
     * The overrides below only pick a helper: plain results go through executeQuery and paged
     * category lists through executeQueryPagination.
     */
    override suspend fun getScheduleStatusList(): BaseResultModel<ArrayList<ScheduledStatusModel>> =
        executeQuery { api.getScheduleStatusList() }

    override suspend fun createScheduleStatus(arg: UpdateScheduleStatusArg): BaseResultModel<Any> =
        executeQuery { api.createScheduleStatus(arg) }

    override suspend fun updateScheduleStatus(arg: UpdateScheduleStatusArg): BaseResultModel<Any> =
        executeQuery { api.updateScheduleStatus(arg) }

    override suspend fun deleteScheduleStatus(arg: DeleteScheduleStatusArg): BaseResultModel<Any> =
        executeQuery { api.deleteScheduleStatus(arg) }

    override suspend fun getPermanentStatus(): BaseResultModel<String> =
        executeQuery { api.getPermanentStatus() }

    override suspend fun createPermanentStatus(arg: PermanentStatusArg): BaseResultModel<Any> =
        executeQuery { api.createPermanentStatus(arg) }

    override suspend fun deletePermanentStatus(): BaseResultModel<Any> =
        executeQuery { api.deletePermanentStatus() }

    /**
     * The pagination argument is forwarded unchanged, so the page selection is decided by the
     * caller.
     */
    override suspend fun getCategories(arg: BasePaginationArg): BasePaginationResultModel<CategoryModel> =
        executeQueryPagination { api.getCategories(arg) }

    override suspend fun getCategoryStatuses(arg: CategoryStatusesArg): BasePaginationResultModel<CategoryStatusModel> =
        executeQueryPagination { api.getCategoryStatuses(arg) }

}
