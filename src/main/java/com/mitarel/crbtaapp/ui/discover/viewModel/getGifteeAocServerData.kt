/*
 * Queries repository.getGifteeAoc for the view model's current phoneNumber and returns a string
 * result.
 */
package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelDiscover.getGifteeAocServerData():
        BaseResultModel<String> {
    return repository.getGifteeAoc(phoneNumber)
}
