package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.shirkadaapp.core.model.BaseResultModel

/**
 * Unsubscribe the CRBT service from server.
 */
internal suspend fun unsubscribeCrbtServiceServerData(discover: ViewModelDiscover): BaseResultModel<Boolean> {
    // No type or id is sent here, unlike the category unsubscribe.
    return discover.repository.unsubscribe()
}
