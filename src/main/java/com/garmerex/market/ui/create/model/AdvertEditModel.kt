/*
 * Plain mutable holder of an advert's editable fields, each defaulting to zero, empty or false.
 */
package com.garmerex.market.ui.create.model

class AdvertEditModel {
    var id: Int = 0
    var text: String = ""
    var price: Double = 0.toDouble()
    var contactMsisdn: String = ""
    var contactName: String = ""
    var subcategoryId: Int = 0
    var negotiablePrice: Boolean = false
    var title: String = ""
}
