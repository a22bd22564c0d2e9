/*
 * Returns the number held by profileProxy directly, with no repository call.
 */
package com.mitarel.mocalim.ui.profileEdit.viewModel

fun ProfileEditViewModel.loadParentProfileNumber() = profileProxy.number
