/*
 * Builds GMTDate values by reading a GMT Calendar field by field. The factory makes a fresh
 * root-locale GMT Calendar and passes it to the extension, which may move it to a given instant
 * before reading.
 */
package gmtdate

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private val GMT = TimeZone.getTimeZone("GMT")

fun Calendar.toGMTDate(millis: Long?): GMTDate {
    // A null millis keeps the calendar's own time, so GMTDate() with no argument describes the
    // current instant.
    if (millis != null) {
        timeInMillis = millis
    }

    // Day-of-week example: Sunday (1) gives (1 + 5) % 7 = 6, and Monday (2) gives 0.
    return GMTDate(
        seconds = get(Calendar.SECOND),
        minutes = get(Calendar.MINUTE),
        hours = get(Calendar.HOUR_OF_DAY),

        // Calendar counts Sunday as 1; shifted so that Monday is 0
        dayOfWeek = WeekDay.from((get(Calendar.DAY_OF_WEEK) + 7 - 2) % 7),
        dayOfMonth = get(Calendar.DAY_OF_MONTH),
        dayOfYear = get(Calendar.DAY_OF_YEAR),

        month = Month.from(get(Calendar.MONTH)),
        year = get(Calendar.YEAR),

        timestamp = timeInMillis
    )
}

fun GMTDate(timestamp: Long? = null): GMTDate {
    val instance = Calendar.getInstance(GMT, Locale.ROOT)!!

    return instance.toGMTDate(timestamp)
}
