/*
 * Holds a nullable airtime price with hours and minutes.
 */
package com.mitarel.mocalim.api.model

data class PriceAirtimeModel(
    var hours: Long?,
    var price: Float?,
    var minutes: Long?
)
