/*
 * Fetches the parent profile through the repository as a BaseResultModel, suspending until it
 * returns, and gives null when no repository is set.
 */
package com.mitarel.mocalim.ui.profileEdit.viewModel

import com.mitarel.mocalim.api.model.ParentProfileModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ProfileEditViewModel.loadParentProfileProfileData(): BaseResultModel<ParentProfileModel>? {
    return repository?.getParentProfile()
}
