package com.garmerex.market.ui.notifications.model

/**
 * A market notification; content is null for a photo.
 */
data class NotificationModel(var id: Int = 0, var content: String? = null, var date: String? = null)
