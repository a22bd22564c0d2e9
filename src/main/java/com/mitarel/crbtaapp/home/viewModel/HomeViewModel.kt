/*
 * Holds a CrbtRepository for the home screen and supplies a factory that builds the view model
 * with that repository.
 */
package com.mitarel.crbtaapp.home.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mitarel.crbtaapp.core.viewModel.BaseViewModel
import com.mitarel.crbtaapp.repository.CrbtRepository

class HomeViewModel(
    private val repository: CrbtRepository
): BaseViewModel() {

    /**
     * Producer to generate view model
     */
    class Producer(
        private val repository: CrbtRepository
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Only HomeViewModel or one of its supertypes passes isAssignableFrom. Any other class
         * falls through to the exception.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // return HomeViewModel
            if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return HomeViewModel(repository) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")

        }

    }
}
