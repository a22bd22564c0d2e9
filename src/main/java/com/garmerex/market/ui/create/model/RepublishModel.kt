package com.garmerex.market.ui.create.model

/**
 * Body that names an advert or buy request by id (details, republish).
 */
class RepublishModel {
    var id: Int = 0
}
