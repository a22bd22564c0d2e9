/*
 * Mutable set of advert fields plus a main flag, true by default, and an optional image string.
 */
package com.garmerex.market.ui.create.model

class AdvertUploadModel {
    var text: String = ""
    var price: Double = 0.toDouble()
    var contactMsisdn: String = ""
    var contactName: String = ""
    var subcategoryId: Int = 0
    var negotiablePrice: Boolean = false
    var title: String = ""
    var main: Boolean = true
    var image: String? = null
}
