/*
 * Pairs a DateTime2 holding local time with its offset in minutes. The factory of shifts the given
 * instant forward by the offset to get local time, and toUtc shifts it back. Ordering, equality
 * and hashing all go through toUtc, so two values are equal whenever their toUtc results match,
 * whatever their offsets.
 */
package app.time

import java.io.Serializable

class ZonedDateTime private constructor(
    val localMillis: DateTime2,
    val offsetMinutes: Double
) : Comparable<ZonedDateTime>, Serializable {

    /**
     * Ordering is by toUtc.
     */
    override fun compareTo(other: ZonedDateTime): Int {
        return toUtc().compareTo(other.toUtc())
    }

    override fun equals(other: Any?) =
        other is ZonedDateTime && toUtc().toRaw() == other.toUtc().toRaw()

    override fun hashCode(): Int =
        toUtc().hashCode()

    fun toUtc(): DateTime2 =
        localMillis.plusDuration(
            OffsetMath.minutesToMillis(-offsetMinutes)
        )

    fun format(format: Formatter): String {
        return format.format(this)
    }

    override fun toString(): String {
        return Formatter.rfc1123Format.format(this)
    }

    companion object {

        fun of(
            localMillis: DateTime2,
            offsetMinutes: Double
        ): ZonedDateTime =
            ZonedDateTime(
                localMillis = localMillis.plusMillis(
                    OffsetMath.minutesToMillis(offsetMinutes)
                ),
                offsetMinutes = offsetMinutes
            )

        /**
         * Builds from the current time, using the offset that OffsetMath reports for that moment.
         */
        fun now(): ZonedDateTime =
            DateTime2.nowMillis().toZonedDateTime()
    }
}
