/*
 * Tracks one instance of an online assessment: its start, end and return times, each nullable and
 * parceled through NullableDateTimeParcelizer, plus whether it was submitted.
 */
package com.welretra.mychalk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.joda.time.DateTime
import app.serialization.NullableDateTimeParcelizer

/**
 * By default, startTime is the moment of construction, while endTime and returnedAt stay null.
 */
@Parcelize
data class OnlineAssessmentInstance(
    val id: Long = 0,
    @TypeParceler<DateTime?, NullableDateTimeParcelizer>()
    val startTime: DateTime? = DateTime.now(),
    @TypeParceler<DateTime?, NullableDateTimeParcelizer>()
    val endTime: DateTime? = null,
    val isSubmitted: Boolean = false,
    @TypeParceler<DateTime?, NullableDateTimeParcelizer>()
    val returnedAt: DateTime? = null
) : Parcelable
