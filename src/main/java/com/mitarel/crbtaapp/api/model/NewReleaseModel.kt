/*
 * Release entry keyed by a non-null Long id, with an optional name and uuid.
 */
package com.mitarel.crbtaapp.api.model

data class NewReleaseModel (
    val id: Long,
    val name: String?,
    val uuid: String?
)
