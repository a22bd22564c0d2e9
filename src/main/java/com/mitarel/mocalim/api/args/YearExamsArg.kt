/*
 * Holds a year and subject id, both required, as one immutable value.
 */
package com.mitarel.mocalim.api.args

data class YearExamsArg(val year: Int, val subjectId: Long)
