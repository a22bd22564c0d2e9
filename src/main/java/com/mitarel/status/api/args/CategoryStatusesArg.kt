/*
 * Paged request body for the statuses of one category, chosen by id.
 */
package com.mitarel.status.api.args

data class CategoryStatusesArg(
    val start: Int,
    val length: Int,
    val id: Long
)
