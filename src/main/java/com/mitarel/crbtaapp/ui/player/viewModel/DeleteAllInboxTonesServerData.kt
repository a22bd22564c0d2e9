/*
 * Suspending extension that passes the delete-all-inbox-tones request straight to repository and
 * returns its nullable result unchanged.
 */
package com.mitarel.crbtaapp.ui.player.viewModel

import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelPlayerRtb.deleteAllInboxTonesServerData(): BaseResultModel<Boolean>? {
    return repository.deleteAllInboxTones()
}
