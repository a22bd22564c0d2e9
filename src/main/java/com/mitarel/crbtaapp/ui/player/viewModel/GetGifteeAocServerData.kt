package com.mitarel.crbtaapp.ui.player.viewModel

import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelPlayerRtb.getGifteeAocServerData(): BaseResultModel<String> {
    // The giftee AOC lookup is keyed on the number from phoneNumber.
    return repository.getGifteeAoc(phoneNumber)
}
