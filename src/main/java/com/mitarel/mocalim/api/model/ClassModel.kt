/*
 * Record of an id and a nullable name, Serializable so it can pass through Java serialization.
 */
package com.mitarel.mocalim.api.model

import java.io.Serializable

data class ClassModel(
    val id: Long,
    val name: String?
) : Serializable
