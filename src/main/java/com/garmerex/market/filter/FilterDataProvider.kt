/*
 * Contract for pushing a chosen option into a filter by numeric id.
 */
package com.garmerex.market.filter

import com.garmerex.market.filter.model.OptionModel

interface FilterDataProvider {
    fun selectFilter(id: Int, option: OptionModel)
}
