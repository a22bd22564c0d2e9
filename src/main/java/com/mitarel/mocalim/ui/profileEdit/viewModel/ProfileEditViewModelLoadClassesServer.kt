/*
 * Requests the classes for one level through the view model's repository, as a single page with
 * start 0 and length 50.
 */
package com.mitarel.mocalim.ui.profileEdit.viewModel

import com.mitarel.mocalim.api.args.ClassArg
import com.mitarel.mocalim.api.model.ClassModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ProfileEditViewModel.loadClassesServer(levelId: Long): BaseResultModel<List<ClassModel>>? {
    // If repository is null, no request is sent and the function returns null.
    return repository?.let {
        val arg = ClassArg(levelId)
        arg.start = 0
        arg.length = 50
        it.getClasses(arg)
    }
}
