/*
 * Mutable student profile: classId and levelId are required, uuid cannot be reassigned, and every
 * other field may be null, with referralCode defaulting to null.
 */
package com.mitarel.mocalim.api.model

data class StudentProfileModel(
    var birthday: String?,
    var classId: Long,
    var className: String?,
    var curriculumId: Long?,
    var curriculumName: String?,
    var email: String?,
    var firstName: String?,
    var lastName: String?,
    var levelId: Long,
    var levelName: String?,
    var parentsCode: String?,
    var msisdn: String?,
    val uuid: String?,
    var referralCode: String? = null
)
