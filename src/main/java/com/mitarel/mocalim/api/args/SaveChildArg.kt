/*
 * Pairs an msisdn with a parents code as one immutable value.
 */
package com.mitarel.mocalim.api.args

data class SaveChildArg(
        val msisdn: String,
        val parentsCode: String)
