package com.mitarel.mocalim.ui.studentRegistration.steps.model

/**
 * One row of the curriculum, level or class step: the id as text and the name shown.
 */
data class StudentLevelModel(val id: String, val name: String)
