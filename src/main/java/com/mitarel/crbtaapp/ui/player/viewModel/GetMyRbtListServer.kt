/*
 * Suspending pass-through that returns repository.getMyRbtTones() unchanged and takes nothing from
 * the view model's state.
 */
package com.mitarel.crbtaapp.ui.player.viewModel

import com.mitarel.crbtaapp.api.model.MyRbtToneModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelPlayerRtb.getMyRbtListServer(): BaseResultModel<List<MyRbtToneModel>> {
   return repository.getMyRbtTones()
}
