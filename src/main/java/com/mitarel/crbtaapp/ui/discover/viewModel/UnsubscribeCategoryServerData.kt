package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.crbtaapp.api.model.ToneTypeModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

/**
 * Unsubscribe a category from server.
 *
 * @param tonType the tone type.
 */
internal suspend fun unsubscribeCategoryServerData(
        discover: ViewModelDiscover,
        tonType: String?
): BaseResultModel<Boolean> {
    // The model is built from the type alone, so no tone id is sent when unsubscribing.
    val toneTypeModel = ToneTypeModel(tonType)
    return discover.repository.unsubscribeCategory(toneTypeModel)
}
