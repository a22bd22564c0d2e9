package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.shirkadaapp.core.model.BaseResultModel

/**
 * Asynchronous function to get the price set tune string server data.
 */
internal suspend fun getSetTunePriceServerData(discover: ViewModelDiscover): BaseResultModel<String> {
    // Uses the same getSpecialPrice call as the special price; paramsDefault selects this price.
    return discover.repository.getSpecialPrice(discover.paramsDefault)
}
