/*
 * Checks the JSON forms that the app's configured Gson reads and writes: Joda date and time types
 * in the server's string formats, snake_case model keys, fallback enum values and grading scales
 * given as percentage pairs. Each test decodes a literal through read or encodes a value with
 * gson.toJson and compares the result, and the grading scale test writes a value back and reads it
 * again to show that both directions agree.
 */
package app.serialization

import app.di4.appModule
import com.google.gson.Gson
import com.welretra.android.shared.data.models.GradingScale
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentType
import com.welretra.mychalk.data.models.Attachment
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication

/** The wire formats of the Gson the app builds in app.di4.appModule. */
class GsonAdaptersTest {
    /**
     * Built from a standalone koinApplication holding appModule, so the instance is not registered
     * in the global Koin context and this class needs no stopKoin.
     */
    private val gson: Gson = koinApplication { modules(appModule) }.koin.get()

    /**
     * The reified T hands Gson the runtime class, so read<LocalDate>(...) decodes straight to that
     * type.
     */
    private inline fun <reified T> read(json: String): T = gson.fromJson(json, T::class.java)

    @Test
    fun dateTimeReadsIsoAndDateFormsAndWritesTheDate() {
        val iso = read<DateTime>("\"2024-03-05T14:03:09.000Z\"")
        assertTrue(iso.isEqual(DateTime(2024, 3, 5, 14, 3, 9, DateTimeZone.UTC)))
        assertEquals(LocalDate(2024, 3, 5), read<DateTime>("\"2024/03/05\"").toLocalDate())
        // Only the calendar date is written: 23:00 on 5 March still prints as 2024/03/05, so the
        // time of day does not survive a round trip.
        assertEquals("\"2024/03/05\"", gson.toJson(DateTime(2024, 3, 5, 23, 0)))
    }

    @Test
    fun localDateTriesEachServerFormatAndRethrowsWhenNoneFits() {
        val date = LocalDate(2024, 3, 5)
        // The slash, dash and month-name forms must each decode to the same date; the format
        // string doubles as the assertion message.
        listOf("2024/03/05", "2024-03-05", "Mar 05, 2024").forEach {
            assertEquals(it, date, read<LocalDate>("\"$it\""))
        }
        assertEquals("\"2024/03/05\"", gson.toJson(date))
        // A string that matches none of the formats ends in IllegalArgumentException rather than
        // null.
        assertThrows(IllegalArgumentException::class.java) { read<LocalDate>("\"5th of March\"") }
    }

    @Test
    fun localTimeUsesTwelveHourClockAndEmptyMeansNone() {
        assertEquals(LocalTime(21, 5), read<LocalTime>("\"09:05 PM\""))
        assertEquals("\"09:05 AM\"", gson.toJson(LocalTime(9, 5)))
        // An empty string decodes to null, not to midnight.
        assertNull(read<LocalTime>("\"\""))
    }

    @Test
    fun durationAndPeriodUseHoursColonMinutes() {
        // Hours come before the colon and minutes after it: 1:30 is 60 + 30 = 90 minutes, and
        // writing 45 minutes gives 0:45 with an unpadded hour.
        assertEquals(Duration.standardMinutes(90), read<Duration>("\"1:30\""))
        assertEquals("\"0:45\"", gson.toJson(Duration.standardMinutes(45)))
        assertEquals(Period.minutes(45), read<Period>("\"0:45\""))
    }

    @Test
    fun modelsUseSnakeCaseKeysAndUnknownEnumValuesFallBack() {
        // Keys are snake_case, so section_id fills sectionId and out_of fills outOf; due uses the
        // dash date form.
        val online = read<Assessment>("""{"section_id":7,"out_of":20,"type":"online","due":"2024-03-05"}""")
        assertEquals(7L, online.sectionId)
        assertEquals(20, online.outOf)
        assertEquals(AssessmentType.ONLINE, online.type)
        assertEquals(LocalDate(2024, 3, 5), online.due)
        // A type string matching no constant maps to UNKNOWN instead of failing the whole object.
        assertEquals(AssessmentType.UNKNOWN, read<Assessment>("""{"type":"quiz"}""").type)
        assertEquals(Attachment.Type.PDF, read<Attachment>("""{"type":"attachment-pdf"}""").type)
        // Attachment types carry an attachment- prefix; an unlisted suffix such as zip falls back
        // to DEFAULT.
        assertEquals(Attachment.Type.DEFAULT, read<Attachment>("""{"type":"attachment-zip"}""").type)
    }

    @Test
    fun gradingScaleReadsPercentPairsHighestFirst() {
        // Each pair holds a symbol and a percentage given as a string or a number, the bare "note"
        // entry is skipped, and the input order B, A, C comes out sorted highest first.
        val scale = read<GradingScale>("""[["B","80"],["A",90],"note",["C",70.5]]""")
        assertEquals(listOf("A", "B", "C"), scale.sortedScale.map { it.symbol })
        // Percentages are divided by 100, so 70.5 becomes 0.705.
        assertEquals(0.705, scale.sortedScale.last().grade, 1e-9)
        // written back in the same percentages
        assertEquals(scale, read<GradingScale>(gson.toJson(scale)))
    }
}
