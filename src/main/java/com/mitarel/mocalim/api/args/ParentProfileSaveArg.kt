/*
 * Holds a parent's profile fields plus a parents code as one immutable value, every field
 * non-null.
 */
package com.mitarel.mocalim.api.args

data class ParentProfileSaveArg(val birthday: String,
                                val email: String,
                                val firstName: String,
                                val lastName: String,
                                val msisdn: String,
                                val parentsCode: String)
