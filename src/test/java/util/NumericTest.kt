/*
 * Checks that truncate(-1.5) gives -1, rounding toward zero, not down.
 */
package util

import org.junit.Assert.assertEquals
import org.junit.Test

class NumericTest {
    @Test
    fun truncateDropsTheFractionTowardZero() {
        assertEquals(-1, truncate(-1.5))
    }
}
