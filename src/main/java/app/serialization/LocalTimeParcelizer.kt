/*
 * Parcels a LocalTime as an int of milliseconds since midnight, restored by fromMillisOfDay. It is
 * not a Parceler, so callers call read and write directly.
 */
package app.serialization

import android.os.Parcel
import org.joda.time.LocalTime

object LocalTimeParcelizer {
    fun read(parcel: Parcel): LocalTime {
        return LocalTime.fromMillisOfDay(parcel.readInt().toLong())
    }

    fun write(time: LocalTime, parcel: Parcel, @Suppress("UNUSED_PARAMETER") flags: Int) {
        parcel.writeInt(time.millisOfDay)
    }
}
