/*
 * Writes a DateTime as one long of epoch milliseconds and reads it back. The zone is not stored,
 * so create builds the value in the default zone.
 */
package app.serialization

import android.os.Parcel
import kotlinx.parcelize.Parceler
import org.joda.time.DateTime

object DateTimeParcelizer : Parceler<DateTime> {
    override fun create(parcel: Parcel): DateTime {
        return DateTime(parcel.readLong())
    }

    override fun DateTime.write(parcel: Parcel, @Suppress("UNUSED_PARAMETER") flags: Int) {
        parcel.writeLong(millis)
    }
}
