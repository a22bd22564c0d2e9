package com.garmerex.market.ui.notifications.model

/**
 * Body of customer/market/notification/delete.
 */
class NotificationId {
    var id: Int = 0
}
