/*
 * Helpers for clamping, zero-padding, start-and-length substrings, truncation toward zero, and
 * modulo that stays non-negative for a positive divisor.
 */
package util

fun clamp(value: Int, min: Int, max: Int): Int {
  if (value < min) return min
  if (value > max) return max
  return value
}

fun padInt(value: Int, minWidth: Int): String {
  // Pads the magnitude and puts the sign in front, e.g. padInt(-7, 3) gives "-007".
  val abs = kotlin.math.abs(value).toString().padStart(minWidth, '0')
  return if (value < 0) "-$abs" else abs
}

fun String.substr(start: Int, end: Int): String {
  val from = fun(i: Int): Int {
    val raw = if (i < 0) i + length else i
    return clamp(raw, 0, length)
  }
  val startIndex = from(start)
  // A non-negative end is a length from startIndex, a negative one counts back from the string's
  // end; e.g. "hello".substr(-3, 2) starts at 2, ends at 4 and gives "ll".
  val endIndexRaw = if (end >= 0) end + startIndex else end + length
  val endIndex = clamp(endIndexRaw, 0, length)
  return if (endIndex < startIndex) "" else substring(startIndex, endIndex)
}

fun truncate(value: Double): Int {
  val t = if (value < 0.0) kotlin.math.ceil(value) else value
  return t.toInt()
}

fun truncateFloorMod(a: Double, b: Int): Int = truncate(floorModDouble(a, b.toDouble()))

fun floorMod(a: Int, n: Int): Int {
  val mod = a % n
  return if (mod < 0) mod + n else mod
}

fun floorModDouble(a: Double, n: Double): Double {
  val mod = a % n
  return if (mod < 0.0) mod + n else mod
}
