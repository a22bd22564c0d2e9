/*
 * Answer option whose selection, correctness and hint start unset and change in place.
 */
package com.mitarel.mocalim.api.model

data class OptionModel(
    val id: Long,
    val option: String?,
    var isCorrectAnswered: Boolean? = null,
    var isSelected: Boolean = false,
    var hint: String? = null
)
