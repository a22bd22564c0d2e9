/*
 * Implements the repository by forwarding each call to the Retrofit API and turning every HTTP
 * reply or exception into a BaseResultModel, so callers receive a result object rather than an
 * exception. Most methods go through executeQuery, which keeps the body only on success and
 * records the HTTP status in networkCode. Tone playback checks a file cache first. On a miss it
 * downloads the raw stream through executeQueryRaw and writes it into that cache file. Both
 * helpers rethrow coroutine cancellation so it still reaches the caller.
 */
package com.mitarel.crbtaapp.repository

import android.content.Context
import com.mitarel.crbtaapp.api.CrbtApi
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
import java.io.File
import java.io.InputStream
import kotlin.coroutines.cancellation.CancellationException

/**
 * The context is used only to locate cache files for tone playback.
 */
class CrbtRetrofitRepositoryImpl(private val api: CrbtApi, private val context: Context) :
    CrbtRepository {
    override suspend fun login(): BaseResultModel<Boolean> {
        return executeQuery { api.login() }
    }

    override suspend fun getProfile(): BaseResultModel<Boolean> {
        return executeQuery { api.getProfile() }
    }

    override suspend fun getPrice(): BaseResultModel<String> {
        return executeQuery { api.getPrice() }
    }

    override suspend fun subscribe(): BaseResultModel<Boolean> {
        return executeQuery { api.subscribe() }
    }

    override suspend fun getCategories(): BaseResultModel<List<CategoryModel>> {
        return executeQuery { api.getCategories() }
    }

    override suspend fun unsubscribe(): BaseResultModel<Boolean> {
        return executeQuery { api.unsubscribe() }
    }

    override suspend fun getCategoryAoc(service: Map<String, String>): BaseResultModel<String> {
        return executeQuery { api.getCategoryAoc(service) }
    }

    override suspend fun getSpecialPrice(service: Map<String, String>): BaseResultModel<String> {
        return executeQuery { api.getSpecialPrice(service) }
    }

    override suspend fun getTopTrending(): BaseResultModel<List<ToneTopTrendingModel>> {
        return executeQuery { api.getTopTrending() }
    }

    override suspend fun getNewRelease(): BaseResultModel<List<ToneNewReleaseModel>> {
        return executeQuery { api.getNewRelease() }
    }

    override suspend fun getNewReleaseList(): BaseResultModel<List<ToneTopTrendingModel>> {
        return executeQuery { api.getNewReleaseList() }
    }

    override suspend fun addTone(body: GeneralToneModel): BaseResultModel<Boolean> {
        return executeQuery { api.addTone(body) }
    }

    override suspend fun deleteTone(body: GeneralToneModel): BaseResultModel<Boolean> {
        return executeQuery { api.deleteTone(body) }
    }

    override suspend fun giftTone(body: GeneralToneModel): BaseResultModel<Boolean> {
        return executeQuery { api.giftTone(body) }
    }

    override suspend fun getToneList(service: Map<String, String>): BaseResultModel<List<ToneListModel>> {
        return executeQuery { api.getToneList(service) }
    }

    /**
     * The cache name is built from the tone id, so a tone downloaded once is served from disk
     * afterwards. For example, tone id "42" maps to "cashAudio_42" with the ".WAV" extension.
     */
    override suspend fun getTonePlay(toneId: String): BaseResultModel<File> {
        val cachedFile = com.mitarel.crbtaapp.utils.CachedDocumentsUtil.getFile(
            context,
            ".WAV",
            "cashAudio_$toneId"
        )
        // A hit is decided by existence alone. The file's contents are not checked, and no network
        // call is made.
        if (cachedFile.exists())
            return BaseResultModel(cachedFile)

        val response = executeQueryRaw { api.getTonePlay(toneId) }
        // If the download threw, data is null and nothing is written. The result still returns
        // cachedFile, which may not exist, so callers should check networkCode or the file before
        // playing.
        response.data?.let {
            com.mitarel.crbtaapp.utils.CachedDocumentsUtil.copyStreamToFile(it, cachedFile)
        }

        return response.copyWithData(cachedFile)
    }

    override suspend fun getGifteeAoc(msisdn: String): BaseResultModel<String> {
        return executeQuery { api.getGifteeAoc(msisdn) }
    }

    override suspend fun subscribeCategory(body: ToneTypeModel): BaseResultModel<Boolean> {
        return executeQuery { api.subscribeCategory(body) }
    }

    override suspend fun unsubscribeCategory(body: ToneTypeModel): BaseResultModel<Boolean> {
        return executeQuery { api.unsubscribeCategory(body) }
    }

    override suspend fun verifySubscription(service: Map<String, String>): BaseResultModel<String> {
        return executeQuery { api.verifySubscription(service) }
    }

    override suspend fun getMyRbtTones(): BaseResultModel<List<MyRbtToneModel>> {
        return executeQuery { api.getMyRbtTones() }
    }

    override suspend fun getInboxTones(): BaseResultModel<List<MyInboxToneModel>> {
        return executeQuery { api.getInboxTones() }
    }

    override suspend fun deleteAllInboxTones(): BaseResultModel<Boolean> {
        return executeQuery { api.deleteAllInboxTones() }
    }

    /**
     * A non-2xx reply and a successful reply with an empty body both produce an empty
     * BaseResultModel. networkCode still carries the real status, such as 404 versus 200, so
     * callers can tell the two cases apart.
     */
    private suspend fun <T> executeQuery(executor: suspend () -> Response<BaseResultModel<T>>): BaseResultModel<T> {
        return try {
            val response = executor()

            val body =
                if (response.isSuccessful) (response.body() ?: BaseResultModel()) else BaseResultModel()
            body.networkCode = response.code()

            body
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            ex.printStackTrace()

            // Network and parsing failures return a fresh model without networkCode set here,
            // which separates them from any HTTP reply.
            BaseResultModel()
        }
    }

    /**
     * There is no Response object here, so any call that does not throw is marked 200, even when
     * the body is null. The stream is returned unread, and the caller consumes it.
     */
    private suspend fun executeQueryRaw(executor: suspend () -> ResponseBody?): BaseResultModel<InputStream?> {
        val result = BaseResultModel<InputStream?>()

        try {
            val body = executor()
            result.networkCode = 200
            result.data = body?.byteStream()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return result
    }
}
