/*
 * Plain data holder pairing an optional tone type with an optional tone id.
 */
package com.mitarel.crbtaapp.api.model

data class ToneTypeModel(
    val toneType: String?,
    val toneId: String? = null
)
