/*
 * Suspending pass-through to repository.getNewReleaseList(); the list comes back typed as
 * ToneTopTrendingModel, not as a separate new-release model.
 */
package com.mitarel.crbtaapp.ui.player.viewModel

import com.mitarel.crbtaapp.api.model.ToneTopTrendingModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelPlayerRtb.getNewReleaseToneListServer(): BaseResultModel<List<ToneTopTrendingModel>> {
   return repository.getNewReleaseList()
}
