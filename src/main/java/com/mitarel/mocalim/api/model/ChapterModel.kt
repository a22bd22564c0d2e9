/*
 * Chapter record made Parcelable through the Parcelize plugin, so it can be put into Android
 * Bundles and Intents.
 */
package com.mitarel.mocalim.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties; uuid and fileName default
 * to null.
 */
@Parcelize
data class ChapterModel(
    val id: Long, val order: Int, val name: String?,
    val uuid: String? = null, val fileName: String? = null

) : Parcelable
