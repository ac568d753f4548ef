/*
 * Whole values print without a fraction, e.g. 3.0 gives "3" and 2.5 gives "2.5".
 */
package util

import kotlin.math.floor

fun formatNumber(value: Double): String {
  return if (floor(value) == value) value.toInt().toString()
  else value.toString()
}
