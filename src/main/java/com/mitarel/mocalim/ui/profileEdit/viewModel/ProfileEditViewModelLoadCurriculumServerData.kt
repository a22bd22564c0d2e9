/*
 * Requests the curriculum list through the repository, as a single page with start 0 and length
 * 50.
 */
package com.mitarel.mocalim.ui.profileEdit.viewModel

import com.mitarel.mocalim.api.args.PagingArg
import com.mitarel.mocalim.api.model.CurriculumsModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ProfileEditViewModel.loadCurriculumServerData(): BaseResultModel<Array<CurriculumsModel>>? {
    // A null repository makes the whole call return null without sending a request.
    return repository?.let {
        val arg = PagingArg()
        arg.length = 50
        arg.start = 0
        it.getCurriculum(arg)
    }
}
