/*
 * Stores a LocalDate as epoch millis at its start of day in the default zone, and recovers the
 * date from those millis in the same zone.
 */
package app.serialization

import android.os.Parcel
import kotlinx.parcelize.Parceler
import org.joda.time.DateTime
import org.joda.time.LocalDate

object LocalDateParcelizer : Parceler<LocalDate> {
    override fun create(parcel: Parcel): LocalDate {
        return DateTime(parcel.readLong()).toLocalDate()
    }

    override fun LocalDate.write(parcel: Parcel, @Suppress("UNUSED_PARAMETER") flags: Int) {
        parcel.writeLong(toDateTimeAtStartOfDay().millis)
    }
}
