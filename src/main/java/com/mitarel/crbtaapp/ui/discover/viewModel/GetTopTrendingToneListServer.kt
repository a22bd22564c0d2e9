package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.crbtaapp.api.model.ToneTopTrendingModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

/**
 * Asynchronous function to get the top trending tone list from server.
 */
internal suspend fun getTopTrendingToneListServer(discover: ViewModelDiscover): BaseResultModel<List<ToneTopTrendingModel>> {
    // Takes no arguments, and the repository result is returned unchanged, with no filtering here.
    return discover.repository.getTopTrending()
}
