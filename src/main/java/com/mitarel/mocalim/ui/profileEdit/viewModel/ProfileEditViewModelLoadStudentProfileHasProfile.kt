/*
 * Suspends on the repository's hasProfile call, and gives null when repository is null.
 */
package com.mitarel.mocalim.ui.profileEdit.viewModel

suspend fun ProfileEditViewModel.loadStudentProfileHasProfile() = repository?.hasProfile()
