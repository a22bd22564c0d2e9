/*
 * Holds student profile fields with class and level ids; only referralCode is nullable, defaulting
 * to null so callers may omit it.
 */
package com.mitarel.mocalim.api.args

data class StudentProfileSaveArg(
        val birthday: String,
        val classesId: Long,
        val email: String,
        val firstName: String,
        val lastName: String,
        val levelId: Long,
        val msisdn: String,
        val referralCode: String? = null)
