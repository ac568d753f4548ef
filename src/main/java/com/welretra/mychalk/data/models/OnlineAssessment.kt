/*
 * Holds a published online assessment and its settings, parceled with publishedAt written through
 * DateTimeParcelizer.
 */
package com.welretra.mychalk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.joda.time.DateTime
import app.serialization.DateTimeParcelizer

/**
 * Every field has a default, so a no-argument instance gets zero ids and the current time as
 * publishedAt.
 */
@Parcelize
data class OnlineAssessment(
    val id: Long = 0,
    val assessmentId: Long = 0,
    val instructions: String? = null,
    @TypeParceler<DateTime, DateTimeParcelizer>()
    val publishedAt: DateTime = DateTime.now(),
    val settings: OnlineAssessmentSettings = OnlineAssessmentSettings()
) : Parcelable
