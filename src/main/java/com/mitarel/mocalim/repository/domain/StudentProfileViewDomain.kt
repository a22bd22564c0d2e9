/*
 * Holds a student profile for display with only number required; being Serializable, it can be
 * passed through an Intent or Bundle extra.
 */
package com.mitarel.mocalim.repository.domain

import java.io.Serializable

data class StudentProfileViewDomain(
    val number: String,
    val birthday: String?,
    val className: String?,
    val email: String?,
    val name: String?,
    val levelId: Long?,
    val levelName: String?,
    val parentsCode: String?,
    val avatar: String?,
    val msisdn: String?,
    val uuid: String?
) : Serializable
