package com.mitarel.crbtaapp.ui.player.viewModel

import com.mitarel.crbtaapp.api.model.GeneralToneModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelPlayerRtb.addSpecialToneCalledServerData(toneType:String?, toneId:String?,toneName:String?): BaseResultModel<Boolean>? {
    // Same request as addToneServerData, except the phone number from phoneNumber is passed
    // explicitly.
    val addToneModel = GeneralToneModel(toneType,toneId,toneName,phoneNumber)
return  repository.addTone(addToneModel)
}
