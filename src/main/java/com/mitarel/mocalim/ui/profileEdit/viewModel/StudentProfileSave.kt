/*
 * Copies studentProfile and msisdn into a StudentProfileSaveArg and submits it through the
 * repository, returning null when no repository is set.
 */
package com.mitarel.mocalim.ui.profileEdit.viewModel

import com.mitarel.mocalim.api.args.StudentProfileSaveArg
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ProfileEditViewModel.saveStudentProfile(): BaseResultModel<Boolean>? {
    repository ?: return null
    // Null text fields become empty strings, while classId, levelId and referralCode are passed
    // through unchanged.
    val saveArg = StudentProfileSaveArg(
        studentProfile.birthday ?: "",
        studentProfile.classId,
        studentProfile.email ?: "",
        studentProfile.firstName ?: "",
        studentProfile.lastName ?: "",
        studentProfile.levelId,
        msisdn ?: "",
        studentProfile.referralCode
    )

    return repository?.saveStudentProfile(saveArg)
}
