/*
 * Lazily built Joda-Time formatters, each created on first access and then reused. Server formats
 * are pinned to the US locale so month names and AM/PM parse the same on any device. Display
 * formats use the default locale.
 */
package app.datetime

import java.util.Locale
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.DateTimeFormatterBuilder
import org.joda.time.format.ISODateTimeFormat
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder

object DateTimeFormats {
	
	val dateServerYyyymmdd: DateTimeFormatter by lazy { DateTimeFormat.forPattern("yyyy/MM/dd").withLocale(Locale.US) }
	val dateServerYyyymmddDash: DateTimeFormatter by lazy { DateTimeFormat.forPattern("yyyy-MM-dd").withLocale(Locale.US) }
	val dateServerMmmddyyyy: DateTimeFormatter by lazy { DateTimeFormat.forPattern("MMM dd, yyyy").withLocale(Locale.US) }
	val dateServerIsoDatetime: DateTimeFormatter by lazy { ISODateTimeFormat.dateTime() }
	/**
	 * Holds the same four formatters, in the same order, as the parsers combined in dateAllServer.
	 */
	val dateAllServerList: List<DateTimeFormatter> by lazy { listOf(dateServerYyyymmdd, dateServerYyyymmddDash, dateServerMmmddyyyy, dateServerIsoDatetime) }
	// Parse-only formatter that accepts any of the server date formats
	val dateAllServer: DateTimeFormatter by lazy { DateTimeFormatterBuilder().append(null, arrayOf(dateServerYyyymmdd.parser, dateServerYyyymmddDash.parser, dateServerMmmddyyyy.parser, dateServerIsoDatetime.parser)).toFormatter() }
	
	/**
	 * With no locale set, names follow the JVM default, so in English a date prints as "Tue Mar
	 * 5".
	 */
	val dateDisplay: DateTimeFormatter by lazy { DateTimeFormat.forPattern("E MMM d") }
	val dateDisplayWithYear: DateTimeFormatter by lazy { DateTimeFormat.forPattern("E MMM d, yyyy") }
	
	/**
	 * "hh" pads the 12-hour clock, so 9:05 in the evening prints "09:05 PM" here and "9:05 PM"
	 * with timeDisplay.
	 */
	val timeServer: DateTimeFormatter by lazy { DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.US) }
	val timeDisplay: DateTimeFormatter by lazy { DateTimeFormat.forPattern("h:mm a") }
	
	/**
	 * No padding: 1 hour 5 minutes prints "1:5", and an empty period prints "0:0" because of
	 * printZeroAlways.
	 */
	val periodServer: PeriodFormatter by lazy { PeriodFormatterBuilder().printZeroAlways().appendHours().appendSeparator(":").appendMinutes().toFormatter() }
	/**
	 * 1 hour 5 minutes 3 seconds prints "01:05:03".
	 */
	val periodDisplayNumbers: PeriodFormatter by lazy { PeriodFormatterBuilder().printZeroAlways().minimumPrintedDigits(2).appendHours().appendSeparator(":").minimumPrintedDigits(2).appendMinutes().appendSeparator(":").minimumPrintedDigits(2).appendSeconds().toFormatter() }
	/**
	 * Zero fields are dropped along with their separator, so 2 hours prints "2 hours" and 1 hour 1
	 * minute prints "1 hour and 1 minute".
	 */
	val periodDisplayWords: PeriodFormatter by lazy { PeriodFormatterBuilder().appendHours().appendSuffix(" hour", " hours").appendSeparator(" and ").appendMinutes().appendSuffix(" minute", " minutes").toFormatter() }
}
