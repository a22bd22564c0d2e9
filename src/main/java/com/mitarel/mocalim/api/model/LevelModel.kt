/*
 * Immutable level with a numeric id and an optional name.
 */
package com.mitarel.mocalim.api.model

data class LevelModel(
    val id: Long,
    val name: String?
)
