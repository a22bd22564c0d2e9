/*
 * Schedule periods matched by raw text; UNKNOWN has none, catching unmatched values.
 */
package com.mitarel.status.api.model

enum class ScheduleStatusPeriodType(val rawFormat: String?){
    ONCE("ONCE"),
    DAILY("DAILY"),
    WEEKLY("WEEKLY"),
    UNKNOWN(null)
}
