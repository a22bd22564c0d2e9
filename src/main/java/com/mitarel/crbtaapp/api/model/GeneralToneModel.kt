/*
 * Request body for gifting, adding or deleting a tone.
 */
package com.mitarel.crbtaapp.api.model

data class GeneralToneModel(
    val toneType: String? = null,
    val toneId: String?,
    val toneName: String?,
    val calledParty: String? = null
)
