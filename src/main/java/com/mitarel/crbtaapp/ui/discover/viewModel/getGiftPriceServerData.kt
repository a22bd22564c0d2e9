/*
 * Reuses repository.getCategoryAoc with the view model's paramsGift instead of caller-supplied
 * parameters.
 */
package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelDiscover.getGiftPriceServerData():
        BaseResultModel<String> {

    return repository.getCategoryAoc(paramsGift)
}
