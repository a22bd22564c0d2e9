package com.mitarel.crbtaapp.ui.player.viewModel

import com.mitarel.crbtaapp.api.model.GeneralToneModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

/**
 * The nullable result is passed straight through, so callers must handle null.
 */
suspend fun ViewModelPlayerRtb.addToneServerData(toneType:String?, toneId:String?,toneName:String?): BaseResultModel<Boolean>? {
    // Phone number is left to the model's default value
    val addToneModel = GeneralToneModel(toneType,toneId,toneName)
    return  repository.addTone(addToneModel)
}
