/*
 * Checks which level GradingScale.getLevel picks for a fraction against thresholds of 0.9, 0.8 and
 * 0.7.
 */
package com.welretra.android.shared.data.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GradingScaleTest {
    private val scale = GradingScale(
        listOf(GradingScale.Level("A", 0.9), GradingScale.Level("B", 0.8), GradingScale.Level("C", 0.7))
    )

    @Test
    fun getLevelTakesTheHighestThresholdMet() {
        // 0.85 meets the 0.8 threshold but not 0.9, so the level is B.
        assertEquals("B", scale.getLevel(0.85)?.symbol)
        // rounded to 5 places before comparing
        assertEquals("A", scale.getLevel(0.8999999999)?.symbol)
        // A fraction below the lowest threshold gets no level.
        assertNull(scale.getLevel(0.5))
    }

    @Test
    fun getLevelClampsValuesOutsideZeroToOne() {
        assertEquals("A", scale.getLevel(1.2)?.symbol)
        assertEquals("C", scale.getLevel(-0.1)?.symbol)
    }
}
