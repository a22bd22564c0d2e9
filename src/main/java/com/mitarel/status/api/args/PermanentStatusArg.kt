/*
 * Permanent status body, Parcelable so it can pass through Android Bundles.
 */
package com.mitarel.status.api.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PermanentStatusArg(val status: String) : Parcelable
