/*
 * Immutable book record with a required id and page count, while name, size and uuid may be null.
 */
package com.mitarel.mocalim.api.model

data class BookModel(
    val id: Long, val name: String?,
    val pages: Long,
    val size: String?,
    val uuid: String?
)
