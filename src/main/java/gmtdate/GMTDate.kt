/*
 * Holds one instant's GMT calendar fields plus its millisecond timestamp; ordering compares only
 * the timestamp.
 */
package gmtdate

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

data class GMTDate(
    private val seconds: Int,
    private val minutes: Int,
    private val hours: Int,

    private val dayOfWeek: WeekDay,
    private val dayOfMonth: Int,
    private val dayOfYear: Int,
    private val month: Month,
    private val year: Int,

    private val timestamp: Long
) : Comparable<GMTDate> {

    override fun compareTo(other: GMTDate): Int = timestamp.compareTo(other.timestamp)

    companion object {
        // This resolves to the factory function, not the constructor, so every field is derived
        // from timestamp zero.
        private val EPOCH = GMTDate(0L)
    }
}
