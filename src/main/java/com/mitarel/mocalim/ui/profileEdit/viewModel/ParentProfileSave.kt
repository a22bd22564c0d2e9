/*
 * Builds a parent profile request from parentProfile and msisdn, calls the repository's update or
 * save method depending on firstParentsCode, and returns the repository's result.
 */
package com.mitarel.mocalim.ui.profileEdit.viewModel

import com.mitarel.mocalim.api.args.ParentProfileSaveArg
import com.mitarel.mocalim.api.args.ParentProfileUpdateArg
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ProfileEditViewModel.saveParentProfile(firstParentsCode: String?): BaseResultModel<Boolean>? {
    // Without a parents code the existing profile is updated instead of saved
    firstParentsCode ?: run {
        repository ?: return null
        return repository?.updateParentProfile(
            ParentProfileUpdateArg(
                parentProfile.birthday ?: "",
                parentProfile.email ?: "",
                parentProfile.firstName ?: "",
                parentProfile.lastName ?: "",
                msisdn ?: ""
            )
        )
    }
    // This line is reached only when firstParentsCode is not null, because every path in the run
    // block returns. Null profile fields and a null msisdn are sent as empty strings.
    repository ?: return null
    return repository?.saveParentProfile(
        ParentProfileSaveArg(
            parentProfile.birthday ?: "",
            parentProfile.email ?: "",
            parentProfile.firstName ?: "",
            parentProfile.lastName ?: "",
            msisdn ?: "",
            firstParentsCode
        )
    )
}
