/*
 * Orders grading periods by start date, earliest first, using compareValues.
 */
package com.welretra.mychalk.ui.screen.grades

import com.welretra.mychalk.data.models.GradingPeriod

class GradingPeriodStartComparator : Comparator<GradingPeriod> {
    override fun compare(o1: GradingPeriod, o2: GradingPeriod): Int {
        return compareValues(o1.startDate, o2.startDate)
    }
}
