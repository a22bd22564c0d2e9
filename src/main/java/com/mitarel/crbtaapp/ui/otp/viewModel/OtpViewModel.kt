/*
 * Builds OtpViewModel with its CrbtRepository through a ViewModelProvider factory, because the
 * view model takes the repository in its constructor and the provider's default factory can only
 * call a no-argument one.
 */
package com.mitarel.crbtaapp.ui.otp.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mitarel.crbtaapp.core.viewModel.BaseViewModel
import com.mitarel.crbtaapp.repository.CrbtRepository

/**
 * The repository reaches the view model only through Producer below.
 */
class OtpViewModel(
    private val repository: CrbtRepository
) : BaseViewModel() {

    /**
     * Builds a OtpViewModel for OtpViewModel or any supertype of it; any other class throws.
     */
    class Producer(
        private val repository: CrbtRepository
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(OtpViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return OtpViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
