/*
 * Checks that a ZonedDateTime prints the calendar year with its offset applied, and that equality
 * follows the instant alone.
 */
package app.time

import app.dates.DateFormats
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

class ZonedDateTimeTest {
    private val epochMillis = Instant.parse("2024-12-30T10:00:00Z").toEpochMilli().toDouble()

    @Test
    fun dateTimePrintsTheCalendarYearAtTheTurnOfTheYear() {
        // 30 December 2024 falls in the first week of 2025
        assertEquals("2024-12-30:11:00:00", ZonedDateTime.of(DateTime2(epochMillis), 60.0).format(DateFormats.dateTime))
    }

    @Test
    fun oneInstantInTwoOffsetsIsOneKey() {
        // Offsets are in minutes: 0 and 330 give local times of 10:00 and 15:30, yet the set keeps
        // only one element.
        assertEquals(1, hashSetOf(ZonedDateTime.of(DateTime2(epochMillis), 0.0), ZonedDateTime.of(DateTime2(epochMillis), 330.0)).size)
    }
}
