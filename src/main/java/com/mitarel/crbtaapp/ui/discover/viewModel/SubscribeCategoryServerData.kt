package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.crbtaapp.api.model.ToneTypeModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

/**
 * Subscribe a category from server.
 *
 * @param tonType the tone type.
 * @param toneId the tone id.
 */
internal suspend fun subscribeCategoryServerData(
        discover: ViewModelDiscover,
        tonType: String?,
        toneId: String?
): BaseResultModel<Boolean> {
    // Unlike unsubscribing, this model carries both the tone type and the tone id.
    val toneTypeModel = ToneTypeModel(tonType, toneId)
    return discover.repository.subscribeCategory(toneTypeModel)
}
