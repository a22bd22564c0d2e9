/*
 * Body shared by schedule create and update; day and weekDays may be null.
 */
package com.mitarel.status.api.args

data class UpdateScheduleStatusArg(
    val id: Long?,
    val status: String,
    val period: String,
    val fromTime: String,
    val toTime: String,
    val day: String?,
    val weekDays: List<String>?
)
