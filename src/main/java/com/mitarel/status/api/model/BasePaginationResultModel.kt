/*
 * One result page: page number, total size and items, defaulting to zero and empty.
 */
package com.mitarel.status.api.model

import com.mitarel.shirkadaapp.core.model.BaseResultModel

class BasePaginationResultModel<Item> (
    val pageNumber: Int = 0,
    val totalSize: Int = 0,
    val items: List<Item> = mutableListOf()
) : BaseResultModel<Item>() {

}
