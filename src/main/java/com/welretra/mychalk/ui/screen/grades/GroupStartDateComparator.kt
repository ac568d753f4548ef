/*
 * Orders the groupBy entries from GradesController by the start date of each group's first period.
 */
package com.welretra.mychalk.ui.screen.grades

import com.welretra.mychalk.data.models.GradingPeriod
import com.welretra.mychalk.data.models.ReportingGroup

// Groups without a reporting group are sorted last
class GroupStartDateComparator : Comparator<Map.Entry<ReportingGroup?, List<GradingPeriod>>> {
    override fun compare(
        o1: Map.Entry<ReportingGroup?, List<GradingPeriod>>,
        o2: Map.Entry<ReportingGroup?, List<GradingPeriod>>
    ): Int {
        // groupBy never makes an empty list, so first() has an element. It is the period that came
        // first in the input, not necessarily the earliest one.
        val o1Millis = if (o1.key != null) o1.value.first().startDate.toDateTimeAtStartOfDay().millis else Long.MAX_VALUE
        val o2Millis = if (o2.key != null) o2.value.first().startDate.toDateTimeAtStartOfDay().millis else Long.MAX_VALUE
        return compareValues(o1Millis, o2Millis)
    }
}
