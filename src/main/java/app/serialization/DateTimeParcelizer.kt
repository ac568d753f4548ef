package app.serialization

import android.os.Parcel
import org.joda.time.DateTime

object DateTimeParcelizer {
    /**
     * Only epoch millis are stored, so the read DateTime is in the default zone.
     */
    fun readDateTime(parcel: Parcel): DateTime {
        return DateTime(parcel.readLong())
    }

    fun DateTime.write(parcel: Parcel, @Suppress("UNUSED_PARAMETER") flags: Int) {
        parcel.writeLong(millis)
    }
}
