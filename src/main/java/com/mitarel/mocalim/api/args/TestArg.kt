/*
 * Pairs an msisdn with paging fields inherited from PagingArg, which therefore must be open or
 * abstract.
 */
package com.mitarel.mocalim.api.args

/**
 * Generated equals and hashCode compare only msisdn, not inherited paging fields.
 */
data class TestArg(val msisdn: String) : PagingArg()
