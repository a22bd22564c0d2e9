/*
 * Pairs a lesson id with an msisdn as one immutable, non-null value.
 */
package com.mitarel.mocalim.api.args

data class TestResultArg(
    val lessonId: Long,
    val msisdn:String
)
