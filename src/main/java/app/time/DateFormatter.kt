package app.time

import java.text.SimpleDateFormat
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats a date-time with a java.text.SimpleDateFormat pattern, in the date-time's own offset.
 */
class DateFormatter(private val pattern: String) : Formatter {
    override fun format(dateTime: ZonedDateTime): String {
        val offset = ZoneOffset.ofTotalSeconds((dateTime.offsetMinutes * 60).toInt())
        val format = SimpleDateFormat(pattern, Locale.US)
        format.timeZone = TimeZone.getTimeZone(offset)
        return format.format(Date(dateTime.toUtc().toEpochMillis()))
    }
}
