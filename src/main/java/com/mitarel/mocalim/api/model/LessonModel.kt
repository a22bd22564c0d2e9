/*
 * Lesson record made Parcelable through the Parcelize plugin, so it can be passed between Android
 * components.
 */
package com.mitarel.mocalim.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * uuid and subtitle default to null, so a lesson can be built from only an id and a name.
 */
@Parcelize
data class LessonModel(val id: Long,
                       val name: String?,
                       val uuid: String? = null,
                       val subtitle: String? = null) : Parcelable
