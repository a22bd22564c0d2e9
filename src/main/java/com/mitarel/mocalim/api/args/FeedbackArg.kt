/*
 * Holds a lessonId that can be reassigned after construction, and extends PagingArg.
 */
package com.mitarel.mocalim.api.args

data class FeedbackArg(var lessonId: Long): PagingArg()
