/*
 * A parcelable group with an id, a name and an average that may be null.
 */
package com.welretra.mychalk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportingGroup(
    val id: Long = 0,
    val name: String = "",
    val average: Double? = null
) : Parcelable
