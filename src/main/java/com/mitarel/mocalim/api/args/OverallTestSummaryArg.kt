/*
 * Holds one msisdn; unlike MsisdnArg, it cannot be reassigned and does not extend PagingArg.
 */
package com.mitarel.mocalim.api.args

data class OverallTestSummaryArg(val msisdn: String)
