package app.serialization

import android.os.Parcel
import org.joda.time.DateTime

object NullableDateTimeParcelizer {
    fun readDateTimeNullable(parcel: Parcel): DateTime? {
        return parcel.readLong()
            .let { if (it < 0) null else DateTime(it) }
    }

    fun DateTime?.write(parcel: Parcel, @Suppress("UNUSED_PARAMETER") flags: Int) {
        // -1 marks null, so any instant before the epoch also reads back as null.
        parcel.writeLong(this?.millis ?: -1)
    }
}
