/*
 * Holds a parent's profile, with children defaulting to an empty list when omitted.
 */
package com.mitarel.mocalim.api.model

data class ParentProfileModel(
    var birthday: String?,
    var children: List<StudentProfileModel> = emptyList(),
    var email: String?,
    var firstName: String?,
    var lastName: String?,
    val uuid: String?
)
