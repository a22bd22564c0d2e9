/*
 * Extends PagingArg with a lesson id and msisdn, both declared var.
 */
package com.mitarel.mocalim.api.args

data class QuestionArg(var lessonId: Long,
                       var msisdn: String) : PagingArg()
