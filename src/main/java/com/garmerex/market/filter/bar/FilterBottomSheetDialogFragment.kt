/*
 * Shows a FiltersFragment inside a bottom sheet dialog and passes every FilterableScreen call on
 * to the parent fragment. The view is inflated first, the child fragment is added into its
 * container, and the close action dismisses the sheet. The link to the parent is only set later,
 * in onActivityCreated. Until then, or if the parent does not implement FilterableScreen,
 * getFilterModel returns null and the other forwarding methods do nothing.
 */
package com.garmerex.market.filter.bar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.content.Loader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.R
import com.garmerex.market.filter.FilterableScreen
import com.garmerex.market.filter.FiltersFragment
import com.garmerex.market.filter.model.FilterModel

/**
 * simple wrapper that wraps FiltersFragment into a bottom sheet dialog window;
 * the parent fragment should implement the FilterableScreen callback interface,
 * all filter callbacks are forwarded to it
 */
class FilterBottomSheetDialogFragment: BottomSheetDialogFragment(), FilterableScreen {

    /**
     * Stays null until onActivityCreated finds a parent fragment that implements FilterableScreen.
     */
    private var contextScreen: FilterableScreen? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_frg_filter_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the existing FiltersFragment
        // itself. Adding it only when there is no saved state keeps a single instance in the
        // container.
        if (savedInstanceState == null){
            childFragmentManager.beginTransaction()
                .add(R.id.frg_dialog_filters_bottom_sheet_root, FiltersFragment())
                .commit()
        }
        // The close action is optional in the layout; if it is missing, no listener is set.
        view.findViewById<View>(R.id.action_close)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing parent, or one that does not implement FilterableScreen, leaves contextScreen
        // null.
        parentFragment?.also {parent->
            if (parent is FilterableScreen){
                contextScreen = parent
            }
        }
    }

    override fun getFilterModel(): FilterModel? {
        return contextScreen?.getFilterModel()
    }

    /**
     * Has the same effect as onRunFiltering.
     */
    fun runFilter(filterModel: FilterModel){
        contextScreen?.onRunFiltering(filterModel)
    }

    override fun onRunFiltering(filters: FilterModel) {
        contextScreen?.onRunFiltering(filters)
    }

    override fun onError(loader: Loader<out Any>, resultModel: BaseResultModel<out Any>) {
        contextScreen?.onError(loader, resultModel)
    }

    override fun requestFilterState() {
        contextScreen?.requestFilterState()
    }

    override fun onRestore(filters: FilterModel) {
        contextScreen?.onRestore(filters)
    }

    override fun onFilterReset() {
        contextScreen?.onFilterReset()
    }
}
