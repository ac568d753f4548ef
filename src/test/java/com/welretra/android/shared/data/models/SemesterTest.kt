package com.welretra.android.shared.data.models

import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class SemesterTest {
    @Test
    fun daysWorkingIsABitmaskFromSundayDownToSaturday() {
        // Sun=64 Mon=32 Tue=16 Wed=8 Thu=4 Fri=2 Sat=1: Monday, Wednesday and Saturday
        val semester = Semester(daysWorking = 32 + 8 + 1)
        val week = (0..6).map { semester.isWorkingDay(LocalDate(2024, 3, 3).plusDays(it)) }
        assertEquals(listOf(false, true, false, true, false, false, true), week)
    }
}
