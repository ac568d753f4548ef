/*
 * Formats doubles with one shared DecimalFormat, built by DecimalFormatFactory on first use and
 * reused afterwards.
 */
package app.extensions

import java.text.DecimalFormat

private val formatLazy: Lazy<DecimalFormat> = lazy(DecimalFormatFactory)

private val format: DecimalFormat
  get() = formatLazy.value

fun formatDecimal(d: Double): String = format.format(d)

@JvmName("formatDecimalExtension")
fun Double.formatDecimal(): String = formatDecimal(this)
