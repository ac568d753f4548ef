/*
 * Returns current epoch millis as a Double and the default time zone's offset at an instant,
 * converted by TimeInterval.fromMillis.
 */
package util

import app.time.DateTime2
import app.time.TimeInterval
import java.util.TimeZone

object Clock {
  fun nowMillis(): Double = System.currentTimeMillis().toDouble()

  fun timezoneOffsetAt(epochMillis: Double): Double =
    TimeInterval.fromMillis(
      TimeZone.getDefault()
        .getOffset(DateTime2(epochMillis).toEpochMillis())
    )
}
