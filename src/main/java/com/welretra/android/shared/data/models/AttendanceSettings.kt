/*
 * Makes attendance settings Parcelable by writing the single smartAttendance flag as an int, 1 for
 * true and 0 for false. The parcel constructor reads it back, treating any nonzero value as true,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.welretra.android.shared.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The local representation of attendance settings
 */
data class AttendanceSettings(
    var smartAttendance: Boolean = true
) : Parcelable {

    constructor(parcel: Parcel) : this(
        smartAttendance = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (smartAttendance) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttendanceSettings> {
        override fun createFromParcel(parcel: Parcel): AttendanceSettings {
            return AttendanceSettings(parcel)
        }

        override fun newArray(size: Int): Array<AttendanceSettings?> {
            return arrayOfNulls(size)
        }
    }
}
