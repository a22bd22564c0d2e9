/*
 * Holds msisdn and childMsisdn, plus a classesId that is null when omitted, and extends PagingArg.
 */
package com.mitarel.mocalim.api.args

data class ChildMsisdnArg(var msisdn:String, var childMsisdn: String, var classesId: Long? = null) : PagingArg()
