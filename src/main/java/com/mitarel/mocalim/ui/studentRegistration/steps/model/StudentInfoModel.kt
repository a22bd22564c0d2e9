package com.mitarel.mocalim.ui.studentRegistration.steps.model

import android.net.Uri

/**
 * Hold student information.
 */
data class StudentInfoModel(
    var name: String,
    var lastName: String,
    var email: String,
    var dateOfBirth: String,
    var avatarUri: Uri?
)
