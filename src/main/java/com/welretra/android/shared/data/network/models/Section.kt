/*
 * Decodes one section record from JSON, mapping snake_case keys like subject_id onto camelCase
 * properties.
 */
package com.welretra.android.shared.data.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so absent keys decode to zero, empty text, isTeaching true and
 * destroy false.
 */
@Serializable
data class Section(
    val id: Long = 0,
    @SerialName("subject_id") val subjectId: Long = 0,
    @SerialName("semester_id") val semesterId: Long = 0,
    val color: String = "",
    val name: String = "",
    @SerialName("pretty_name") val prettyName: String = "",
    @SerialName("subject_name") val subjectName: String = "",
    @SerialName("is_teaching") val isTeaching: Boolean = true,
    @SerialName("_destroy") val destroy: Boolean = false,
)
