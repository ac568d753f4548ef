package app.time

import util.Clock

/**
 * Gregorian year arithmetic on day numbers counted from 1 January of year 1 (day 0).
 */
object CalendarMath {
    fun yearIndex(year: Int): Int = year

    fun addYears(year: Int, years: Int): Int = year + years

    fun isLeap(year: Int): Boolean = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)

    fun lengthOfYear(year: Int): Int = if (isLeap(year)) 366 else 365

    /** Day number of 1 January of year. */
    fun yearStartDay(year: Int): Int {
        val y = year - 1
        return y * 365 + Math.floorDiv(y, 4) - Math.floorDiv(y, 100) + Math.floorDiv(y, 400)
    }

    fun yearFromDays(days: Int): Int {
        var year = (days / 365.2425).toInt() + 1
        while (yearStartDay(year) > days) year--
        while (yearStartDay(year + 1) <= days) year++
        return year
    }
}

/** Zone offsets, kept in minutes. */
object OffsetMath {
    fun offsetAt(time: DateTime2): Double = Clock.timezoneOffsetAt(time.toRaw()) / 60_000

    fun minutesToMillis(minutes: Double): Double = minutes * 60_000

    fun hash(offsetMinutes: Double): Int = offsetMinutes.hashCode()
}

/** Durations are kept in milliseconds. */
object Durations {
    fun toMillis(duration: Double): Double = duration
}

object TimeInterval {
    fun fromMillis(millis: Int): Double = millis.toDouble()
}

/** Where the current time comes from; system reads the machine's clock. */
fun interface ClockSource {
    fun nowMillis(): Double

    companion object {
        val system = ClockSource { Clock.nowMillis() }
    }
}
