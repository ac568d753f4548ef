package com.welretra.android.shared.data.models

/**
 * The local representation of a unit in a subject.
 */
data class ChalkUnit(
    val id: Long = 0,
    val versionedUnitId: Long? = null,
    val number: Double = 0.0,
    val title: String = "",
    val color: String = "",
    val subjectId: Long = 0
)
