/*
 * Pairs an msisdn with a subject id; both are immutable and non-null.
 */
package com.mitarel.mocalim.api.args

data class TestSummaryArg(
    val msisdn: String,
    val subjectId: Long
)
