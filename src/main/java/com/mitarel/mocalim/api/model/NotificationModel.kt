/*
 * Notification text with a preformatted relative time and an optional id.
 */
package com.mitarel.mocalim.api.model

data class NotificationModel(
    val content: String?,
    val timeAgo: String?,
    val id: Long?
)
