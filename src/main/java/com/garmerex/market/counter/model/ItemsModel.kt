package com.garmerex.market.counter.model

/**
 * Counter Model of messages, notifications, adverts, buy requests and favourites.
 */
class ItemsModel {
    /**
     * Every count stays zero until a response fills it.
     */
    var messages = 0
    var notifications = 0
    var adverts = 0
    var buyRequests = 0
    var favourites = 0
}
