/*
 * Suspending extension that returns repository.getInboxTones() as is; it sends no arguments and
 * does not filter or map the list.
 */
package com.mitarel.crbtaapp.ui.player.viewModel

import com.mitarel.crbtaapp.api.model.MyInboxToneModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelPlayerRtb.getInboxSongServer(): BaseResultModel<List<MyInboxToneModel>>  {
    return repository.getInboxTones()
}
