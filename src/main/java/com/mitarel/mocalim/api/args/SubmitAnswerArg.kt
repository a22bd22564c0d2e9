/*
 * Bundles an msisdn with the chosen option id as one immutable value.
 */
package com.mitarel.mocalim.api.args

data class SubmitAnswerArg(val msisdn: String,val optionId : Long)
