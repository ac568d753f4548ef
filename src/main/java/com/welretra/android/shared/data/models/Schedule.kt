/*
 * Parcels a list of periods as a count followed by each Period's own fields, handing each period
 * to Period's writeToParcel and CREATOR. createFromParcel reads the count first and then that many
 * periods.
 */
package com.welretra.android.shared.data.models

import android.os.Parcel
import android.os.Parcelable

data class Schedule(
    var periods: MutableList<Period> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(periods.size)
        periods.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel): Schedule {
            val size = parcel.readInt()
            val periods = ArrayList<Period>(size)
            // Reading more or fewer periods than were written would shift every later read in the
            // parcel.
            repeat(size) {
                periods.add(Period.CREATOR.createFromParcel(parcel))
            }
            return Schedule(periods)
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }
}
