/*
 * Holds a lessonId and msisdn that cannot change after construction, with no PagingArg base.
 */
package com.mitarel.mocalim.api.args

data class FinishTestArg(val lessonId: Long, val msisdn: String)
