/*
 * Adds a tone through repository.addTone and returns its Boolean result wrapper.
 */
package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.crbtaapp.api.model.GeneralToneModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelDiscover.addSpecialToneCalledServerData(toneType: String?, toneId: String?, toneName: String?):
        BaseResultModel<Boolean> {

    // Unlike addToneServerData, the body includes the view model's phoneNumber as its fourth
    // field.
    val body = GeneralToneModel(
        toneType,
        toneId,
        toneName,
        phoneNumber
    )

    return repository.addTone(body)
}
