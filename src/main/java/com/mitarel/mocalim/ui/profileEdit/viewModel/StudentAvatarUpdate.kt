/*
 * Works the same way as the parent avatar call: it passes the bitmap string and msisdn (an empty
 * string when null) to updateAvatar, or returns null when no repository is set.
 */
package com.mitarel.mocalim.ui.profileEdit.viewModel

import com.mitarel.mocalim.api.args.ProfileAvatarUpdateArg
import com.mitarel.shirkadaapp.core.model.BaseResultModel

suspend fun ProfileEditViewModel.updateStudentAvatar(bitmap: String): BaseResultModel<String>? {
    repository ?: return null
    val updateAvatarArg = ProfileAvatarUpdateArg(bitmap, msisdn ?: "")
    return repository?.updateAvatar(updateAvatarArg)
}
