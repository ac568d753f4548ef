/*
 * Creates a default-locale DecimalFormat with at most one fraction digit, rounding half up, so
 * 2.25 gives 2.3.
 */
package app.extensions

import java.math.RoundingMode
import java.text.DecimalFormat

object DecimalFormatFactory : () -> DecimalFormat {
  override fun invoke(): DecimalFormat {
    return DecimalFormat().apply {
      maximumFractionDigits = 1
      roundingMode = RoundingMode.HALF_UP
    }
  }
}
