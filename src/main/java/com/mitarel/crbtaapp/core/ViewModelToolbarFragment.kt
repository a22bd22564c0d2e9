/*
 * Base for fragments that use the shared crbt layout and a BaseViewModel subclass, which it gets
 * from the fragment's own ViewModelStore using the class and factory that the subclass supplies.
 * The model is created in onActivityCreated. On restore it receives the saved state; otherwise it
 * receives the fragment arguments. The batch hooks and state saving read the model afterwards, so
 * calling them earlier throws for the uninitialised lateinit property.
 */
package com.mitarel.crbtaapp.core

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.loader.content.Loader
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.core.viewModel.BaseViewModel

abstract class ViewModelToolbarFragment<ViewModel : BaseViewModel> : AbsCrbtFragment() {

    override fun getLayout(): Int {
        return R.layout.frg_crbt_base
    }

    protected abstract fun getViewModelClass(): Class<ViewModel>
    protected abstract fun getFactory(): ViewModelProvider.Factory
    lateinit var viewModel: ViewModel
        protected set
    open val isRoundedToolbar: Boolean
        get() = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(viewModelStore, getFactory())
            .get(getViewModelClass())
        if (savedInstanceState != null) {
            viewModel.onActivityCreated(savedInstanceState)
        } else {
            viewModel.onActivityCreated(arguments)
        }
    }

    override fun isBatchEmpty(): Boolean = viewModel.totalCommands == 0

    override fun restartCommand() {
        viewModel.restartCommand()
    }

    /**
     * The loader is ignored: the result is true only when the model stores exactly one command.
     */
    override fun isFirstRequest(loader: Loader<*>): Boolean {
        return viewModel.totalCommands == 1
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveInstanceState(outState)
    }
}
