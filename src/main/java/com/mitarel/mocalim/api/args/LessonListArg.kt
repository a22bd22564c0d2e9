/*
 * Holds msisdn and subjectId, with chapterId null unless given, and extends PagingArg.
 */
package com.mitarel.mocalim.api.args

data class LessonListArg(val msisdn: String, var subjectId: Long, var chapterId: Long? = null) : PagingArg()
