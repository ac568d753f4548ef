/*
 * Parcels an optional Duration as its length in milliseconds, writing -1 for null.
 */
package app.serialization

import android.os.Parcel
import kotlinx.parcelize.Parceler
import org.joda.time.Duration

object NullableDurationParcelizer : Parceler<Duration?> {
    override fun create(parcel: Parcel): Duration? {
        return parcel.readLong()
            .let {
                // Any negative length, not just the -1 marker, is read back as null.
                if (it < 0) {
                    null
                } else {
                    Duration.millis(it)
                }
            }
    }

    override fun Duration?.write(parcel: Parcel, @Suppress("UNUSED_PARAMETER") flags: Int) {
        parcel.writeLong(this?.millis ?: -1)
    }
}
