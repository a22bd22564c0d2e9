/*
 * Wraps one subject id, declared var so it can change after construction.
 */
package com.mitarel.mocalim.api.args

data class PreviousYearExamArg(var subjectId: Long)
