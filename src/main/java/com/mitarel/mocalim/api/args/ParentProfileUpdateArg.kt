/*
 * Holds a parent's profile fields as immutable strings; unlike ParentProfileSaveArg it has no
 * parentsCode.
 */
package com.mitarel.mocalim.api.args

data class ParentProfileUpdateArg(val birthday: String,
                                  val email: String,
                                  val firstName: String,
                                  val lastName: String,
                                  val msisdn: String)
