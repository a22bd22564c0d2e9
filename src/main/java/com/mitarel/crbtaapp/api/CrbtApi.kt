/*
 * Declares the HTTP calls for login and profile, tone categories and their subscriptions, tone
 * listings, gifting, playback, pricing, and the user's inbox and tone lists, as Retrofit suspend
 * functions that must be called from a coroutine. All but the playback call return a Response
 * wrapping BaseResultModel, so callers check the HTTP status before reading the wrapped payload.
 * Playback returns the raw body instead. Request bodies are GeneralToneModel or ToneTypeModel, and
 * list responses map to the classes in the model package.
 */
package com.mitarel.crbtaapp.api

import com.mitarel.crbtaapp.api.model.CategoryModel
import com.mitarel.crbtaapp.api.model.GeneralToneModel
import com.mitarel.crbtaapp.api.model.MyInboxToneModel
import com.mitarel.crbtaapp.api.model.MyRbtToneModel
import com.mitarel.crbtaapp.api.model.ToneListModel
import com.mitarel.crbtaapp.api.model.ToneNewReleaseModel
import com.mitarel.crbtaapp.api.model.ToneTopTrendingModel
import com.mitarel.crbtaapp.api.model.ToneTypeModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit generates the implementation from these annotations, and because no path starts with a
 * slash, each one is appended to the base URL's path.
 */
interface CrbtApi {
    @POST("login")
    suspend fun login(): Response<BaseResultModel<Boolean>>

    @GET("profile")
    suspend fun getProfile(): Response<BaseResultModel<Boolean>>

    @GET("categories")
    suspend fun getCategories(): Response<BaseResultModel<List<CategoryModel>>>

    /**
     * Subscribe and unsubscribe take the same ToneTypeModel body, and both report only a Boolean
     * result.
     */
    @POST("category/subscribe")
    suspend fun subscribeCategory(@Body body: ToneTypeModel): Response<BaseResultModel<Boolean>>

    @POST("category/unsubscribe")
    suspend fun unsubscribeCategory(@Body body: ToneTypeModel): Response<BaseResultModel<Boolean>>

    /**
     * Each map entry is sent as one query parameter, and an empty map requests the bare path.
     */
    @GET("tone/list")
    suspend fun getToneList(@QueryMap params: Map<String, String>): Response<BaseResultModel<List<ToneListModel>>>

    @GET("tone/new/release/list")
    suspend fun getNewRelease(): Response<BaseResultModel<List<ToneNewReleaseModel>>>

    /**
     * Uses the same path as getNewRelease but parses each element into ToneTopTrendingModel
     * instead of ToneNewReleaseModel.
     */
    @GET("tone/new/release/list")
    suspend fun getNewReleaseList(): Response<BaseResultModel<List<ToneTopTrendingModel>>>

    @GET("tone/top/trending/list")
    suspend fun getTopTrending(): Response<BaseResultModel<List<ToneTopTrendingModel>>>

    @GET("my/rbt")
    suspend fun getMyRbtTones(): Response<BaseResultModel<List<MyRbtToneModel>>>

    @POST("tone/gift")
    suspend fun giftTone(@Body body: GeneralToneModel): Response<BaseResultModel<Boolean>>

    /**
     * Because this returns the body rather than a Response, a non-2xx status throws an
     * HttpException. The caller must read or close the body. A null toneId leaves that parameter
     * out, while type=resource always stays in the URL.
     */
    @GET("tone/play?type=resource")
    suspend fun getTonePlay(@Query("toneId") toneId: String?): ResponseBody?

    @GET("aoc")
    suspend fun getPrice(): Response<BaseResultModel<String>>

    @POST("subscribe")
    suspend fun subscribe(): Response<BaseResultModel<Boolean>>

    @POST("unsubscribe")
    suspend fun unsubscribe(): Response<BaseResultModel<Boolean>>

    @GET("category/aoc")
    suspend fun getSpecialPrice(@QueryMap params: Map<String, String>): Response<BaseResultModel<String>>

    /**
     * Uses the same path and parameter map as getSpecialPrice, so both return the same String
     * payload.
     */
    @GET("category/aoc")
    suspend fun getCategoryAoc(@QueryMap params: Map<String, String>): Response<BaseResultModel<String>>

    /**
     * When msisdn is null, Retrofit omits the parameter and requests the bare path.
     */
    @GET("giftee/aoc")
    suspend fun getGifteeAoc(@Query("msisdn") msisdn: String?): Response<BaseResultModel<String>>

    @POST("tone/inbox/delete/all")
    suspend fun deleteAllInboxTones(): Response<BaseResultModel<Boolean>>

    @GET("tone/inbox/list")
    suspend fun getInboxTones(): Response<BaseResultModel<List<MyInboxToneModel>>>

    @GET("category/subscription/tone/id")
    suspend fun verifySubscription(@QueryMap params: Map<String, String>): Response<BaseResultModel<String>>

    @POST("tone/add")
    suspend fun addTone(@Body body: GeneralToneModel): Response<BaseResultModel<Boolean>>

    @POST("tone/delete")
    suspend fun deleteTone(@Body body: GeneralToneModel): Response<BaseResultModel<Boolean>>
}
