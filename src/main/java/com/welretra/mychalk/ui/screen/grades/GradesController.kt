/*
 * Builds the rows for one section's grade screen. The first row is the section's overall average.
 * Grading periods are then grouped by reporting group, and the groups are ordered with
 * GroupStartDateComparator. Each group that has a reporting group gets a header row, and the
 * periods inside every group are ordered by start date. Every row is given the same section.
 */
package com.welretra.mychalk.ui.screen.grades

import com.airbnb.epoxy.AsyncEpoxyController
import com.welretra.mychalk.data.models.GradingPeriod
import com.welretra.mychalk.data.models.Section
import grades.GradeRowModel

class GradesController(
    private val section: Section,
    private val gradingPeriods: List<GradingPeriod>
) : AsyncEpoxyController() {

    override fun buildModels() {
        GradeRowModel(name = null, grade = section.average).also { it.section = section }
            .id("overall grade")
            .addTo(this)
        // groupBy collects the periods that have no reporting group under a null key. That entry
        // sorts last and gets no header row.
        gradingPeriods
            .groupBy { it.reportingGroup }
            .entries
            .sortedWith(GroupStartDateComparator())
            .forEach { (reportingGroup, gradingPeriods) ->
                if (reportingGroup != null) {
                    GradeRowModel(
                        name = reportingGroup.name,
                        grade = reportingGroup.average,
                    ).also { it.section = section }
                        .id("reporting group", reportingGroup.id)
                    .addTo(this)
                }
                // Periods under a non-null group are marked nested so they appear beneath its
                // header. Each id pairs a row-kind label with the record id, so a group and a
                // period with equal ids stay distinct.
                gradingPeriods
                    .sortedWith(GradingPeriodStartComparator())
                    .forEach { gradingPeriod ->
                        GradeRowModel(
                            name = gradingPeriod.name,
                            grade = gradingPeriod.average,
                            startDate = gradingPeriod.startDate,
                            endDate = gradingPeriod.endDate,
                            isNested = reportingGroup != null
                        ).also { it.section = section }
                            .id("grading period", gradingPeriod.id)
                            .addTo(this)
                    }
            }
    }
}
