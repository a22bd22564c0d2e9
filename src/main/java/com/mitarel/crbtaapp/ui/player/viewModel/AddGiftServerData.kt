package com.mitarel.crbtaapp.ui.player.viewModel

import com.mitarel.crbtaapp.api.model.GeneralToneModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelPlayerRtb.addGiftServerData(toneType:String?, toneId:String?,toneName:String?): BaseResultModel<Boolean>? {
    // Unlike addToneServerData, this passes phoneNumber into the model sent to the server.
    val giftToneModel = GeneralToneModel(toneType,toneId,toneName, phoneNumber)
    return repository.giftTone(giftToneModel)
}
