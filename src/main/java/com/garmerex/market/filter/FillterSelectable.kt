/*
 * Contract for receiving an option chosen under a numeric filter id.
 */
package com.garmerex.market.filter

import com.garmerex.market.filter.model.OptionModel

interface FillterSelectable {
    fun onFilterSelected(id: Int, option: OptionModel)
}
