/*
 * Extends PageArgs with optional category, subcategory, location, search text and sort filters,
 * each null until set. The second constructor passes existing PageArgs to the superclass.
 */
package com.garmerex.market.pagination

import com.mitarel.shirkadaapp.core.PageArgs
import com.garmerex.market.filter.sort.SortCriteria

open class SearchablePageArgs : PageArgs {

    constructor() : super()

    constructor(pageArgs: PageArgs) : super(pageArgs)

    var categoryId: String? = null

    var subcategoryId: String? = null

    var locationId: String? = null

    var search: String? = null

    var sortCriteria: SortCriteria? = null

}
