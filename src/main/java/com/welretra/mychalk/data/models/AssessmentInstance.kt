/*
 * Parcelable record of one assessment input whose DateTime fields go through DateTimeParcelizer.
 */
package com.welretra.mychalk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.joda.time.DateTime
import app.serialization.DateTimeParcelizer

/** A single recorded input for an assessment. */
@Parcelize
@TypeParceler<DateTime, DateTimeParcelizer>()
/**
 * All properties have defaults, so a bare instance has id 0, no value, an empty attachments list
 * and createdAt set to the moment of construction.
 */
data class AssessmentInstance(
    val id: Long = 0,
    val assessmentId: Long = 0,
    val value: Double? = null,
    val rawInput: String? = null,
    val overdue: String? = null,
    val createdAt: DateTime = DateTime.now(),
    val omitted: Boolean = false,
    val comment: String? = null,
    val attachments: List<Attachment> = listOf(),
    val onlineAssessmentInstance: OnlineAssessmentInstance? = null
) : Parcelable
