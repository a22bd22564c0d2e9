/*
 * Requests the levels for one curriculum id through the repository, as a single page with start 0
 * and length 50.
 */
package com.mitarel.mocalim.ui.profileEdit.viewModel

import com.mitarel.mocalim.api.args.LevelsArg
import com.mitarel.mocalim.api.model.LevelModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ProfileEditViewModel.loadLevelsServer(curriculum: Long) : BaseResultModel<List<LevelModel>>? {
    // Returns null, sending nothing, when repository is null.
    return repository?.let {
        val arg = LevelsArg(curriculum)
        arg.start = 0
        arg.length = 50
        it.getLevels(arg)
    }
}
