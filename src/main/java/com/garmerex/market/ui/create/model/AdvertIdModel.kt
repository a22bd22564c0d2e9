package com.garmerex.market.ui.create.model

/**
 * Body of the advert and buy request details requests.
 */
class AdvertIdModel {
    var id: Int = 0
}
