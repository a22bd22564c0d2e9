/*
 * Holds an id and msisdn that cannot change after construction, with no PagingArg base.
 */
package com.mitarel.mocalim.api.args

data class NotificationDelArg(val id : Long,  val msisdn: String)
