package com.mitarel.mocalim.repository.domain

/**
 * Holds a parent profile for display, where only number is non-null and children is a var that can
 * be reassigned after construction.
 */
data class ParentProfileViewDomain(
    val number: String,
    val birthday: String?,
    val email: String?,
    val name: String?,
    val avatar: String?,
    val uuid: String?,
    var children: List<StudentProfileViewDomain>
)
