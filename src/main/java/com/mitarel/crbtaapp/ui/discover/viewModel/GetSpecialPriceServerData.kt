package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.shirkadaapp.core.model.BaseResultModel

/**
 * Asynchronous function to get the price special string server data.
 */
internal suspend fun getSpecialPriceServerData(discover: ViewModelDiscover): BaseResultModel<String> {
    // Uses the same getSpecialPrice call as the set tune price; paramsSpecial selects this price.
    return discover.repository.getSpecialPrice(discover.paramsSpecial)
}
