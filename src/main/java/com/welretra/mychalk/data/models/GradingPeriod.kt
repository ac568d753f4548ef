/*
 * A grading period spanning two Joda LocalDates, parceled through LocalDateParcelizer, with an
 * optional average and reporting group; both dates default to today.
 */
package com.welretra.mychalk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.joda.time.LocalDate
import app.serialization.LocalDateParcelizer

@Parcelize
data class GradingPeriod(
    val id: Long = 0,
    val name: String = "",
    @TypeParceler<LocalDate, LocalDateParcelizer>()
    val startDate: LocalDate = LocalDate.now(),
    @TypeParceler<LocalDate, LocalDateParcelizer>()
    val endDate: LocalDate = LocalDate.now(),
    val average: Double? = null,
    val reportingGroup: ReportingGroup? = null
) : Parcelable
