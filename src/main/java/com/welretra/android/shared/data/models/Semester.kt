/*
 * Models a semester as a parcelable value holding its dates, a bitmask of working weekdays, a
 * rotation and its related subjects, offdays, sections and schedules. Instance members read the
 * bitmask or build a SemesterUpdate; companion functions pick one semester from a list by
 * comparing dates.
 */
package com.welretra.android.shared.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.joda.time.LocalDate
import app.serialization.LocalDateParcelizer

@Parcelize
@TypeParceler<LocalDate, LocalDateParcelizer>()
data class Semester(
    var id: Long = 0,
    var name: String = "",
    var startDate: LocalDate = LocalDate(),
    var endDate: LocalDate = LocalDate(),
    var daysWorking: Int = 0,
    var rotation: Int = 0,
    var subjects: List<Subject> = arrayListOf(),
    var offdays: List<OffDay> = arrayListOf(),
    var sections: List<Section> = arrayListOf(),
    var schedules: List<Schedule> = arrayListOf(),
    var daysWorkedPerWeek: Int = 0
) : Parcelable {

    data class SemesterUpdate(
        var id: Long = 0,
        var name: String = "",
        var startDate: LocalDate = LocalDate(),
        var endDate: LocalDate = LocalDate(),
        var rotation: Int = 0,
        var offdaysAttributes: List<OffDay> = emptyList(),
        var schedules: List<List<Period>> = emptyList()
    )

    data class TimetableResponse(
        val semester: Semester,
        val semesters: List<Semester>
    )

    /**
     * Counts the binary bits in [daysWorking] to obtain the number of
     * days this semester uses
     *
     * @return number of days in [daysWorking]
     */
    val numDaysWorking: Int
        get() {
            var dw = this.daysWorking
            var count = 0

            while (dw > 0) {
                // Clearing the lowest set bit each pass runs the loop once per set bit, so
                // 0b0101100 gives 3; a negative mask skips the loop and counts 0.
                dw = dw and (dw - 1)
                count++
            }

            return count
        }

    /**
     * Checks whether chosen date is working day
     *
     * @param date chosen date
     * @return whether working day
     */
    fun isWorkingDay(date: LocalDate): Boolean {
        // shl binds looser than minus, so this tests bit (6 - dayOfWeek % 7); a remainder of 0 checks
        // the 64 bit and 6 checks the 1 bit.
        return ((1 shl 6 - date.dayOfWeek % 7) and daysWorking) > 0
    }

    // Each schedule is reduced to its periods. daysWorking, subjects, sections and
    // daysWorkedPerWeek are not carried into the update.
    fun toUpdate() = SemesterUpdate(
        id,
        name,
        startDate,
        endDate,
        rotation,
        offdays,
        schedules.map { it.periods }
    )

    companion object {
        // Start dates are compared strictly, so a semester starting on date itself is not
        // returned.
        fun nextSemester(
            semesters: List<Semester>,
            date: LocalDate = LocalDate()
        ): Semester? = semesters
            .sortedBy { it.startDate }
            .firstOrNull { it.startDate > date }

        // Returns the latest semester starting strictly before date.
        fun prevSemester(
            semesters: List<Semester>,
            date: LocalDate = LocalDate()
        ): Semester? = semesters
            .sortedByDescending { it.startDate }
            .firstOrNull { it.startDate < date }

        fun currentSemester(semesters: List<Semester>): Semester? {
            val today = LocalDate.now()
            // Both ends are inclusive, and the first match in list order wins. Otherwise the
            // upcoming semester is tried before the most recent past one.
            return semesters.firstOrNull { it.startDate <= today && it.endDate >= today }
                ?: nextSemester(semesters) ?: prevSemester(semesters)
        }

        // Unlike currentSemester, this has no fallback and returns null when no semester covers
        // date.
        fun forDate(
            semesters: List<Semester>,
            date: LocalDate
        ): Semester? = semesters.firstOrNull { it.startDate <= date && it.endDate >= date }
    }
}
