/*
 * Holds a titled price point, Serializable for Java object serialization.
 */
package com.mitarel.mocalim.api.model

import java.io.Serializable

data class PriceEvcModel(
    val pricePointId: Long?,
    val title: String?,
    val price: Float?
) : Serializable
