/*
 * Describes an exam entry by uuid, flagging whether a file or video exists.
 */
package com.mitarel.mocalim.api.model

data class PrevYearExamModel(
    val uuid: String,
    var hasFile: Boolean,
    var hasVideo: Boolean,
    val fileName: String?,
    val label: String?
)
