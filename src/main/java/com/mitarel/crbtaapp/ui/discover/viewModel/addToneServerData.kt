package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.crbtaapp.api.model.GeneralToneModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

/**
 * Uses the same addTone call as the special-tone path, but phoneNumber is not sent.
 */
suspend fun ViewModelDiscover.addToneServerData(toneType: String?, toneId: String?, toneName: String?):
        BaseResultModel<Boolean> {

    // The fourth model field keeps its default value here.
    val body = GeneralToneModel(
        toneType,
        toneId,
        toneName
    )

    return repository.addTone(body)
}
