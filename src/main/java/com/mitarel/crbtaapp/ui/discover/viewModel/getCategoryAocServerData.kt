/*
 * Passes the caller's service map unchanged to repository.getCategoryAoc and returns its string
 * result.
 */
package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelDiscover.getCategoryAocServerData(service: Map<String, String>):
        BaseResultModel<String> {
    return repository.getCategoryAoc(service)
}
