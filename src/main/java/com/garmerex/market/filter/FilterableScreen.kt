/*
 * Contract for screens that take part in filtering: they restore, run and reset filters from a
 * FilterModel, and report loader errors.
 */
package com.garmerex.market.filter

import androidx.loader.content.Loader

import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.filter.model.FilterModel
import com.garmerex.market.ui.home.MavigationMemberable

interface FilterableScreen: MavigationMemberable {
    fun getFilterModel() : FilterModel? {
        return null
    }

    fun onRestore(filters: FilterModel)

    fun onRunFiltering(filters: FilterModel)

    fun onFilterReset()

    fun requestFilterState()

    /**
     * Each allow hook defaults to true, so an implementer overrides only those it wants to switch
     * off.
     */
    fun allowSearch(): Boolean {
        return true
    }

    fun allowBack(): Boolean {
        return true
    }

    fun allowAdd(): Boolean {
        return true
    }

    fun allowFilters(): Boolean {
        return true
    }

    fun onError(loader: Loader<*>, resultModel: BaseResultModel<*>)
}
