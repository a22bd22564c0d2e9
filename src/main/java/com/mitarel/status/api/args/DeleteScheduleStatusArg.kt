/*
 * Request body naming the scheduled status to delete by id.
 */
package com.mitarel.status.api.args

data class DeleteScheduleStatusArg(val id: Long)
