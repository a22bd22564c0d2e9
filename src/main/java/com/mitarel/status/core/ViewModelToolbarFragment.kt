/*
 * Base fragment that pairs a toolbar screen with a view model built by the subclass's factory. The
 * view model is created in onActivityCreated and given the saved state when restoring, otherwise
 * the fragment arguments. It then answers the batch questions from its command count, where one
 * means first request and zero means empty, and receives the state to save. viewModel is lateinit,
 * so those calls need onActivityCreated to have run.
 */
package com.mitarel.status.core

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.loader.content.Loader

import com.mitarel.status.R
import com.mitarel.status.core.viewModel.BaseViewModel

abstract class ViewModelToolbarFragment<ViewModel : BaseViewModel> : AbsMyStatusFragment() {

    protected abstract val viewModelClass: Class<ViewModel>

    protected abstract val factory: ViewModelProvider.Factory

    protected lateinit var viewModel: ViewModel

    override fun getLayout() = R.layout.frg_my_status_base

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(viewModelStore, factory).get(viewModelClass)

        if (savedInstanceState != null) {
            viewModel.onActivityCreated(savedInstanceState)
        } else {
            viewModel.onActivityCreated(arguments)
        }
    }

    override fun isFirstRequest(loader: Loader<*>): Boolean {
        return viewModel.getTotalCommands() == 1
    }

    override fun isBatchEmpty(): Boolean {
        return viewModel.getTotalCommands() == 0
    }

    override fun restartCommand() {
        viewModel.restartCommand()
    }

    override fun getPaymentIntent(): Intent {
        return injector.getAuthDispatcher().paymentIntent
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveInstanceState(outState)
    }

}
