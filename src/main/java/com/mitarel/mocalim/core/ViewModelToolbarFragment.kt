/*
 * Binds a BaseViewModel to a fragment with a custom toolbar title. onActivityCreated builds the
 * view model from the subclass's factory and class, passes it the saved state or else the
 * arguments, and can recolour the toolbar. The batch, first-request and restart hooks all read the
 * view model, so they work only after onActivityCreated has set it. Titles go to the toolbar_title
 * TextView when the layout has one.
 */
package com.mitarel.mocalim.core

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.loader.content.Loader
import com.mitarel.mocalim.R
import com.mitarel.mocalim.core.viewModel.BaseViewModel

abstract class ViewModelToolbarFragment<ViewModel : BaseViewModel> : AbsELearningFragment() {

    /**
     * lateinit until onActivityCreated; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: ViewModel

    protected abstract fun getFactory(): ViewModelProvider.Factory

    override fun getLayout() = R.layout.frg_e_learning_base

    override fun setTitle(title: CharSequence?) {
        val toolbarTitle = view?.findViewById<TextView>(R.id.toolbar_title)
        // Before the view exists, or if the layout has no toolbar_title, the base class sets the
        // title.
        if (toolbarTitle == null) {
            super.setTitle(title)
        } else {
            // Blanks the title given to the base class so the text appears only in toolbar_title.
            super.setTitle("")
            toolbarTitle.text = title
        }

    }

    override fun setTitle(title: Int) {
        val toolbarTitle = view?.findViewById<TextView>(R.id.toolbar_title)
        if (toolbarTitle == null) {
            super.setTitle(title)
        } else {
            super.setTitle("")
            toolbarTitle.text = getString(title)
        }
    }

    /**
     * override when toolbar background different for a fragment
     */
    open fun isRoundedToolbar(): Boolean = true

    protected abstract fun getViewModelClass(): Class<ViewModel>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Using the fragment's viewModelStore lets the same instance survive configuration
        // changes.
        viewModel = ViewModelProvider(viewModelStore, getFactory()).get(getViewModelClass())

        // Saved state wins over arguments, and arguments may be null.
        if (savedInstanceState != null)
            viewModel.onActivityCreated(savedInstanceState)
        else viewModel.onActivityCreated(arguments)

        // A non-rounded toolbar gets a solid colorPrimary background on toolbarBody.
        if (!isRoundedToolbar()) {
            val appBar = view?.findViewById<LinearLayout>(R.id.toolbarBody)
            appBar?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        }
    }


    /**
     * The batch is empty when the view model holds no commands, and the request is first when it
     * holds exactly one.
     */
    override fun isBatchEmpty(): Boolean = viewModel.getTotalCommands() == 0

    override fun isFirstRequest(loader: Loader<*>?): Boolean {
        return viewModel.getTotalCommands() == 1
    }

    override fun restartCommand() {
        viewModel.restartCommand()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // super runs first, then the view model adds its own entries to the same bundle.
        viewModel.onSaveInstanceState(outState)
    }
}
