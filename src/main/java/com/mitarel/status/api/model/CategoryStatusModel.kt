/*
 * A status as an id paired with its status text.
 */
package com.mitarel.status.api.model

data class CategoryStatusModel (
    val id: Long,
    val status: String
)
