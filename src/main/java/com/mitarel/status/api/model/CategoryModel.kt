/*
 * A category as an id paired with its name text.
 */
package com.mitarel.status.api.model

data class CategoryModel(
    val id: Long,
    val category: String
)
