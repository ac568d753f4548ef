/*
 * Parcelable semester record whose Joda LocalDate fields are parcelled through
 * LocalDateParcelizer.
 */
package com.welretra.mychalk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.joda.time.LocalDate
import app.serialization.LocalDateParcelizer

/**
 * Every property has a default, so it can be built without arguments; then both dates are set to
 * the current day.
 */
@Parcelize
@TypeParceler<LocalDate, LocalDateParcelizer>()
data class AdminSemester(
    val id: Long = 0,
    val institutionId: Long = 0L,
    val schoolId: Long? = null,
    val name: String = "",
    val startDate: LocalDate = LocalDate.now(),
    val endDate: LocalDate = LocalDate.now(),
    val isMostCurrent: Boolean = false,
    val isPast: Boolean = false,
    val showOverallGrades: Boolean = true
) : Parcelable
