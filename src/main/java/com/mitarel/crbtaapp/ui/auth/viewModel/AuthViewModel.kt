/*
 * A BaseViewModel that keeps a CrbtRepository. Because it has no no-argument constructor, its
 * nested Producer is the factory that builds it with the repository it was given.
 */
package com.mitarel.crbtaapp.ui.auth.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mitarel.crbtaapp.core.viewModel.BaseViewModel
import com.mitarel.crbtaapp.repository.CrbtRepository

class AuthViewModel(
    private val repository: CrbtRepository
) : BaseViewModel() {

    /**
     * Builds a AuthViewModel for AuthViewModel or any supertype of it; any other class throws.
     */
    class Producer(
        private val repository: CrbtRepository
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AuthViewModel::class.java)) {
                // The cast is unchecked because of erasure; it holds because T is AuthViewModel or
                // a supertype of it.
                @Suppress("UNCHECKED_CAST")
                return AuthViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
