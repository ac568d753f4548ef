/*
 * Abstraction for turning a ZonedDateTime into text. Its companion builds four shared
 * pattern-based DateFormatter instances once, and allFormats lists them in order from RFC 1123
 * style down to date only.
 */
package app.time

interface Formatter {
    fun format(dateTime: ZonedDateTime): String

    companion object Companion {
        val rfc1123Format = create("EEE, dd MMM yyyy HH:mm:ss z")
        val isoOffsetFormat = create("yyyy-MM-dd'T'HH:mm:ssXXX")
        val isoMillisFormat = create("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        val dateOnlyFormat = create("yyyy-MM-dd")

        val allFormats = listOf(
            rfc1123Format,
            isoOffsetFormat,
            isoMillisFormat,
            dateOnlyFormat
        )

        fun create(pattern: String): DateFormatter {
            return DateFormatter(pattern)
        }
    }
}
