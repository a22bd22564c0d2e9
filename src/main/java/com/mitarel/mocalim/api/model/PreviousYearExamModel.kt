/*
 * Describes a past exam by year and subject, with an activation flag that defaults to false.
 */
package com.mitarel.mocalim.api.model

data class PreviousYearExamModel(
    var id: Int,
    val year: Int,
    val subjectId: Int,
    val subject: String,
    val uuid: String,
    val hasFile: Boolean,
    val hasVideo: Boolean,
    var isActivated: Boolean = false
) {

    /**
     * Builds a new instance from every current field, including the mutable id and isActivated.
     */
    fun copy(): PreviousYearExamModel =
        PreviousYearExamModel(id, year, subjectId, subject, uuid, hasFile, hasVideo, isActivated)

    enum class State {
        New,
        Loading,
        Ready
    }
}
