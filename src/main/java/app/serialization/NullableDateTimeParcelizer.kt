/*
 * Parcels an optional DateTime as epoch millis, with -1 marking null. create reads any negative
 * long as null and otherwise builds a DateTime in the default zone.
 */
package app.serialization

import android.os.Parcel
import kotlinx.parcelize.Parceler
import org.joda.time.DateTime

object NullableDateTimeParcelizer : Parceler<DateTime?> {
    override fun create(parcel: Parcel): DateTime? {
        return parcel.readLong()
            .let { if (it < 0) null else DateTime(it) }
    }

    override fun DateTime?.write(parcel: Parcel, @Suppress("UNUSED_PARAMETER") flags: Int) {
        parcel.writeLong(this?.millis ?: -1)
    }
}
