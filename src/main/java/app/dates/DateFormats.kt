/*
 * Holds a set of date and date-time patterns, each built through Formatter.create only on first
 * access by a lazy delegate, and exposes some of them through read-only getters.
 */
package app.dates

import app.time.Formatter

object DateFormats {
    /**
     * Single-letter month and day give unpadded output, so month 3 day 5 prints as 3/5, while
     * slashFormat prints 03/05.
     */
    private val shortSlashFormat by lazy { Formatter.create("yyyy/M/d") }
    private val slashFormat by lazy { Formatter.create("yyyy/MM/dd") }
    private val isoFormat by lazy { Formatter.create("yyyy-MM-dd") }
    private val mediumFormat by lazy { Formatter.create("MMM dd, yyyy") }
    private val isoOffsetFormat by lazy { Formatter.create("yyyy-MM-dd'T'HH:mm:ssXXX") }
    /**
     * Reading this list forces all five public formatters to be created, in this order.
     */
    private val allFormats by lazy {
        listOf(
            shortSlashDate,
            slashDate,
            isoDate,
            mediumDate,
            isoOffsetDateTime
        )
    }

    val shortSlashDate
        get() = shortSlashFormat

    val slashDate
        get() = slashFormat

    val isoDate
        get() = isoFormat

    val mediumDate
        get() = mediumFormat

    val isoOffsetDateTime
        get() = isoOffsetFormat

    /**
     * The date and the time are joined by a colon here, not the 'T' used by isoOffsetFormat.
     */
    private val dateTimeFormat by lazy { Formatter.create("yyyy-MM-dd:HH:mm:ss") }

    val dateTime
        get() = dateTimeFormat

    private val shortWeekdayMonthDayFormat by lazy { Formatter.create("E, MMM d") }
    private val shortWeekdayDateFormat by lazy { Formatter.create("E, MMM d, yyyy") }
    private val weekdayMonthDayFormat by lazy { Formatter.create("EEEE, MMM d") }
    private val fullDateFormat by lazy { Formatter.create("EEEE, MMM d, yyyy") }
}
