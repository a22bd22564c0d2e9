/*
 * Has the same three fields and null default as ChildMsisdnArg, but they cannot change and there
 * is no PagingArg base.
 */
package com.mitarel.mocalim.api.args

data class OverallTestParentSummaryArg(val msisdn: String, val childMsisdn: String, val classesId: Long? = null)
