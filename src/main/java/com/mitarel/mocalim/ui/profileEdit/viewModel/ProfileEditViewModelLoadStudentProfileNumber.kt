/*
 * Reads number from profileProxy directly, in the same way as the parent number accessor.
 */
package com.mitarel.mocalim.ui.profileEdit.viewModel

fun ProfileEditViewModel.loadStudentProfileNumber() = profileProxy.number
