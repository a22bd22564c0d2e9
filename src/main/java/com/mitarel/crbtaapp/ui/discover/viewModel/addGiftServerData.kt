/*
 * Sends a gift request for one tone and returns the repository's Boolean result wrapper.
 */
package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.crbtaapp.api.model.GeneralToneModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelDiscover.addGiftServerData(toneType: String?, toneId: String?, toneName: String?):
        BaseResultModel<Boolean> {

    // The fourth field is the view model's phoneNumber, read at call time rather than passed in.
    val body = GeneralToneModel(
        toneType,
        toneId,
        toneName,
        phoneNumber
    )

    return repository.giftTone(body)
}
