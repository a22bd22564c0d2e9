/*
 * Loads the inbox tone list from repository.getInboxTones and returns the wrapped result without
 * changing it.
 */
package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.crbtaapp.api.model.MyInboxToneModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelDiscover.getInboxSongServer():
        BaseResultModel<List<MyInboxToneModel>> {
    return repository.getInboxTones()
}
