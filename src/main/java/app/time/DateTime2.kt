/*
 * Represents a point in time as a double count of milliseconds inside an inline value class, and
 * derives calendar fields from it. Each field getter shifts the raw value by EPOCH_OFFSET_MILLIS
 * into local millis. getDatePart then turns the whole-day count of local millis into year, day of
 * year, month and day through CalendarMath and Month. Arithmetic returns new instances: plain
 * millisecond shifts add to the raw value, while month shifts rebuild the date from calendar
 * parts, clamp the day and keep the time of day.
 */
package app.time

import java.io.Serializable
import util.Clock
import util.floorMod
import util.truncate
import util.truncateFloorMod

@JvmInline
value class DateTime2(private val raw: Double) : Comparable<DateTime2>, Serializable {

    internal fun toRaw(): Double = raw

    fun toLocalMillis(): Double = raw + EPOCH_OFFSET_MILLIS

    fun toZonedDateTime(): ZonedDateTime = ZonedDateTime.of(this, getOffset())

    /**
     * Converting the Double with toLong truncates toward zero, dropping any fractional
     * millisecond.
     */
    fun toEpochMillis(): Long = raw.toLong()

    fun getOffset(): Double = OffsetMath.offsetAt(this)

    fun getYear(): Int = getDatePart(toLocalMillis(), DatePart.Year)

    fun getMonthNumber(): Int = getDatePart(toLocalMillis(), DatePart.Month)

    fun getZeroBasedMonth(): Int = getMonthNumber() - 1

    fun getMonth(): Month = Month.fromNumber(getMonthNumber())

    fun getDayOfMonth(): Int = getDatePart(toLocalMillis(), DatePart.Day)

    /**
     * Adds one to the day count and reduces it mod 7, which lines up with DayOfWeek indexes where
     * 0 is Sunday. For example, local day 0 gives 1, which is Monday.
     */
    fun getDayOfWeekIndex(): Int =
        truncateFloorMod(toLocalMillis() / 86400000 + 1, 7)

    fun getDayOfWeek(): DayOfWeek =
        DayOfWeek.fromIndex(getDayOfWeekIndex())

    fun getYearIndex(): Int =
        CalendarMath.yearIndex(getYear())

    fun getHour(): Int =
        truncateFloorMod(toLocalMillis() / 3600000, 24)

    fun getMinute(): Int =
        truncateFloorMod(toLocalMillis() / 60000, 60)

    fun getSecond(): Int =
        truncateFloorMod(toLocalMillis() / 1000, 60)

    fun getMillisecond(): Int =
        truncateFloorMod(toLocalMillis(), 1000)

    fun plusDuration(duration: Double): DateTime2 =
        plusMillis(Durations.toMillis(duration))

    fun plusMillis(millis: Double): DateTime2 =
        plusMonthsAndMillis(0, millis)

    fun plusMonthsAndMillis(months: Int, millis: Double): DateTime2 {
        return when {
            months == 0 && millis == 0.0 ->
                this

            months == 0 ->
                DateTime2(raw + millis)

            else -> {
                val year = getYearIndex()
                val zeroBasedMonth = getMonth().number - 1
                val day = getDayOfMonth()

                // Splits the total zero-based month into years and a 1-based month. For example,
                // March (2) plus 11 is 13, giving one year later and month 2. For negative totals,
                // subtracting 11 makes the truncating division round down. For example, January
                // (0) minus 1 is -1, which gives (-12)/12, one year back, and month (0 % 12) + 12
                // = 12, December.
                val (targetYear, targetMonth) =
                    if (zeroBasedMonth + months >= 0) {
                        CalendarMath.addYears(
                            year,
                            (zeroBasedMonth + months) / 12
                        ) to (zeroBasedMonth + months) % 12 + 1
                    } else {
                        CalendarMath.addYears(
                            year,
                            (zeroBasedMonth + months - 11) / 12
                        ) to ((zeroBasedMonth + months + 1) % 12 + 12)
                    }

                val daysInMonth = Month.of(targetMonth).daysIn(targetYear)
                // Clamps the day to the length of the target month, so January 31 plus one month
                // lands on the last day of February.
                val fixedDay = if (day > daysInMonth) daysInMonth else day

                // Adds back the time of day taken from local millis; the extra millis are added
                // after that.
                val adjustedDateTime =
                    toMillis(targetYear, targetMonth, fixedDay) + (toLocalMillis() % 86400000)

                DateTime2(adjustedDateTime + millis)
            }
        }
    }

    override fun compareTo(other: DateTime2): Int =
        raw.compareTo(other.raw)

    companion object {

        // Shift between the epoch used for raw values and the day count used for calendar parts
        private const val EPOCH_OFFSET_MILLIS = 6.21355968E13

        enum class DatePart {
            Year,
            DayOfYear,
            Month,
            Day
        }

        // Works on whole local days. dayOfYear is 1-based, and the day of month is dayOfYear minus
        // the days before its month. Throws IllegalStateException when Month cannot map the day of
        // year.
        fun getDatePart(localMillis: Double, part: DatePart): Int {
            val d = truncate(localMillis / 86400000)
            val year = CalendarMath.yearFromDays(d)

            if (part == DatePart.Year) return year

            val isLeapYear = CalendarMath.isLeap(year)
            val dayOfYear =
                floorMod(d - CalendarMath.yearStartDay(year), CalendarMath.lengthOfYear(year)) + 1

            if (part == DatePart.DayOfYear) return dayOfYear

            val m = Month.fromDayOfYear(dayOfYear, isLeapYear)
                ?: error("Invalid dayOfYear=$dayOfYear, isLeap=$isLeapYear")

            if (part == DatePart.Month) return m.number

            check(part == DatePart.Day) { "Invalid DATE_PART" }

            return dayOfYear - m.daysBeforeMonth(isLeapYear)
        }

        fun toMillis(year: Int, month: Int, dayOfMonth: Int): Double {
            val yearIndex = CalendarMath.yearIndex(year)
            val days =
                CalendarMath.yearStartDay(yearIndex) +
                        Month.of(month).daysBefore(year) +
                        dayOfMonth - 1
            return days.toDouble() * 86400000 - EPOCH_OFFSET_MILLIS
        }

        fun now(): ZonedDateTime =
            ZonedDateTime.now()

        fun nowMillis(): DateTime2 =
            DateTime2(Clock.nowMillis())

        private val epoch = DateTime2(0.0)
    }
}
