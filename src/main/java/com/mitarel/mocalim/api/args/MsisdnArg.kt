/*
 * Holds a single msisdn that can be reassigned after construction, and extends PagingArg.
 */
package com.mitarel.mocalim.api.args

data class MsisdnArg(var msisdn: String): PagingArg()
