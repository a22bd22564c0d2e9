/*
 * Suspending wrapper that calls repository.getCategoryAoc with the view model's paramsGift and
 * returns its non-null String result.
 */
package com.mitarel.crbtaapp.ui.player.viewModel

import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelPlayerRtb.getGiftPriceServerData(): BaseResultModel<String>{
    return repository.getCategoryAoc(paramsGift)
}
