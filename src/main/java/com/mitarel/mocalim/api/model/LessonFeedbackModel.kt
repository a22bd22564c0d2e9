/*
 * Feedback entry with text, a date kept as a string, an optional rating, and a first and last
 * name.
 */
package com.mitarel.mocalim.api.model

data class LessonFeedbackModel(
    val feedback: String?,
    val date: String?,
    val rating: Double?,
    val firstName: String?,
    val lastName: String?
)
