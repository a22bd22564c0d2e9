/*
 * Holds a lessonId and msisdn that cannot change after construction; unlike the paged arguments,
 * it extends nothing.
 */
package com.mitarel.mocalim.api.args

data class LessonArg(val lessonId: Long, val msisdn: String)
