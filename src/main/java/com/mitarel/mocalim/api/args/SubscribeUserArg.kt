/*
 * Holds a price point id and evcNumber; both are nullable and reassignable.
 */
package com.mitarel.mocalim.api.args

data class SubscribeUserArg(
    var pricePointId: Long?,
    var evcNumber: String?
)
