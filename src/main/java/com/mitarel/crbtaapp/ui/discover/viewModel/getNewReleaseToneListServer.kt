/*
 * Gets newly released tones from repository.getNewRelease and passes the result wrapper straight
 * back to the caller.
 */
package com.mitarel.crbtaapp.ui.discover.viewModel

import com.mitarel.crbtaapp.api.model.ToneNewReleaseModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ViewModelDiscover.getNewReleaseToneListServer():
        BaseResultModel<List<ToneNewReleaseModel>> {
    return repository.getNewRelease()
}
