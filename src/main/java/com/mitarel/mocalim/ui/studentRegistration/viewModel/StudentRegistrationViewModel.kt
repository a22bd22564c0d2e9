/*
 * Extends the profile editing view model with a registration step, so the registration screen
 * reuses the profile-editing logic while tracking which step it shows. A nested factory builds it
 * from the repository, context and profile proxy, passing them to the parent in the order the
 * parent constructor takes them.
 */
package com.mitarel.mocalim.ui.studentRegistration.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.ui.profileEdit.viewModel.ProfileEditViewModel
import com.mitarel.mocalim.ui.studentRegistration.StudentRegistrationFragment
import com.mitarel.shirkadaapp.core.auth.ProfileProxy

class StudentRegistrationViewModel(
        repository: ELearningRepository,
        context: Context,
        profileProxy: ProfileProxy
) : ProfileEditViewModel(repository, profileProxy, context) {

    class Producer(
            private val repository: ELearningRepository,
            private val context: Context,
            private val profileProxy: ProfileProxy) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom holds when the requested class is this class or one of its
            // supertypes, so the unchecked cast below always matches; any other class throws.
            return if (modelClass.isAssignableFrom(StudentRegistrationViewModel::class.java)) {
                StudentRegistrationViewModel(repository, context, profileProxy) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    /**
     * Kept in the view model, so the chosen step outlives configuration changes; a new instance
     * starts at Personal.
     */
    var currentStep: StudentRegistrationFragment.Step = StudentRegistrationFragment.Step.Personal

}
