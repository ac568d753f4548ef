/*
 * Serializable unit record sent to and returned by the units endpoint; defaults let callers omit
 * fields, and two properties map to snake_case keys.
 */
package com.welretra.android.shared.data.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChalkUnit(
    val id: Long = 0,
    @SerialName("versioned_unit_id")
    val versionedUnitId: Long? = null,
    val number: Double = 0.0,
    val title: String = "",
    val color: String = "",
    @SerialName("subject_id")
    val subjectId: Long = 0,
)
