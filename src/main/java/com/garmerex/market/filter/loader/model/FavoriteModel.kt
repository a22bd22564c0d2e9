package com.garmerex.market.filter.loader.model

/**
 * Body of customer/market/advert/favourites/add and /remove.
 */
class FavoriteModel {
    var advertId: Int = 0
}
