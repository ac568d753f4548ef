package app.time

/**
 * Calendar months, numbered 1 to 12; February has 29 days in a leap year.
 */
enum class Month(val number: Int, private val days: Int) {
    January(1, 31),
    February(2, 28),
    March(3, 31),
    April(4, 30),
    May(5, 31),
    June(6, 30),
    July(7, 31),
    August(8, 31),
    September(9, 30),
    October(10, 31),
    November(11, 30),
    December(12, 31);

    fun daysIn(year: Int): Int = daysIn(CalendarMath.isLeap(year))

    private fun daysIn(isLeap: Boolean): Int = if (this == February && isLeap) 29 else days

    /** Days of the year before the first day of this month. */
    fun daysBeforeMonth(isLeap: Boolean): Int = values().take(ordinal).sumOf { it.daysIn(isLeap) }

    fun daysBefore(year: Int): Int = daysBeforeMonth(CalendarMath.isLeap(year))

    companion object {
        fun of(number: Int): Month = values()[number - 1]

        fun fromNumber(number: Int): Month = of(number)

        /** The month holding the 1-based dayOfYear, or null past the end of the year. */
        fun fromDayOfYear(dayOfYear: Int, isLeap: Boolean): Month? =
            values().lastOrNull { dayOfYear > it.daysBeforeMonth(isLeap) }
                ?.takeIf { dayOfYear <= it.daysBeforeMonth(isLeap) + it.daysIn(isLeap) }
    }
}
