/*
 * One element of the tone list response, where every field defaults to null.
 */
package com.mitarel.crbtaapp.api.model

data class ToneListModel(
    val id: String? = null,
    val name: String? = null,
    val image: String? = null
)
