/*
 * Groups msisdn, childMsisdn and subjectId; classesId defaults to null when omitted.
 */
package com.mitarel.mocalim.api.args

data class TestParentSummaryArg(val msisdn: String, val childMsisdn: String, val subjectId: Long, val classesId: Long? = null)
