package com.mitarel.crbtaapp.repository

import com.mitarel.crbtaapp.api.model.CategoryModel
import com.mitarel.crbtaapp.api.model.GeneralToneModel
import com.mitarel.crbtaapp.api.model.MyInboxToneModel
import com.mitarel.crbtaapp.api.model.MyRbtToneModel
import com.mitarel.crbtaapp.api.model.ToneListModel
import com.mitarel.crbtaapp.api.model.ToneNewReleaseModel
import com.mitarel.crbtaapp.api.model.ToneTopTrendingModel
import com.mitarel.crbtaapp.api.model.ToneTypeModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import java.io.File

/**
 * Repository for Crbt MNO.
 */
interface CrbtRepository {

    /**
     * Get subscriber's profile.
     */
    suspend fun getProfile(): BaseResultModel<Boolean>

    /**
     * Subscribe.
     */
    suspend fun subscribe(): BaseResultModel<Boolean>

    /**
     * login
     */
    suspend fun login(): BaseResultModel<Boolean>

    /**
     * Unsubscribe.
     */
    suspend fun unsubscribe(): BaseResultModel<Boolean>

    /**
     * Get category types.
     */
    suspend fun getCategories(): BaseResultModel<List<CategoryModel>>

    /**
     * Get tone list.
     * @param service
     */
    suspend fun getToneList(service: Map<String, String>): BaseResultModel<List<ToneListModel>>

    /**
     * Get top trending tones.
     */
    suspend fun getTopTrending(): BaseResultModel<List<ToneTopTrendingModel>>

    /**
     * Get new release tones.
     */
    suspend fun getNewRelease(): BaseResultModel<List<ToneNewReleaseModel>>

    /**
     * Get new release tone list.
     */
    suspend fun getNewReleaseList(): BaseResultModel<List<ToneTopTrendingModel>>

    /**
     * Add tone.
     * @param body
     */
    suspend fun addTone(body: GeneralToneModel): BaseResultModel<Boolean>

    /**
     * Delete tone.
     * @param body
     */
    suspend fun deleteTone(body: GeneralToneModel): BaseResultModel<Boolean>

    /**
     * Delete inbox tones.
     */
    suspend fun deleteAllInboxTones(): BaseResultModel<Boolean>

    /**
     * Gift a tone.
     * @param body
     */
    suspend fun giftTone(body: GeneralToneModel): BaseResultModel<Boolean>

    /**
     * Subscribe to category type.
     * @param body
     */
    suspend fun subscribeCategory(body: ToneTypeModel): BaseResultModel<Boolean>

    /**
     * Unsubscribe from category type.
     * @param body
     */
    suspend fun unsubscribeCategory(body: ToneTypeModel): BaseResultModel<Boolean>

    /**
     * Verify subscription.
     * @param service
     */
    suspend fun verifySubscription(service: Map<String, String>): BaseResultModel<String>

    /**
     * List of tones in my inbox.
     */
    suspend fun getInboxTones(): BaseResultModel<List<MyInboxToneModel>>

    /**
     * Play preview of the tone.
     * @return File
     * @param toneId
     */
    suspend fun getTonePlay(toneId: String): BaseResultModel<File>

    /**
     * List of my RBT tones.
     */
    suspend fun getMyRbtTones(): BaseResultModel<List<MyRbtToneModel>>

    /**
     * Get AOC for category.
     * @return String
     */
    suspend fun getCategoryAoc(service: Map<String, String>): BaseResultModel<String>

    /**
     * Get SpecialPrice.
     * @return String
     */
    suspend fun getSpecialPrice(service: Map<String, String>): BaseResultModel<String>

    /**
     * Get getPrice.
     * @return String
     */
    suspend fun getPrice(): BaseResultModel<String>

    /**
     * Get AOC for Gift
     * @return String
     */
    suspend fun getGifteeAoc(msisdn: String): BaseResultModel<String>

}
