/*
 * Makes user settings Parcelable by writing setup as one int and reading it back in the parcel
 * constructor. CREATOR uses that constructor, so the write and read order must stay matched if
 * fields are added.
 */
package com.welretra.android.shared.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The local representation of user settings
 */
data class ChalkUserSettings(
    var setup: Int = 0
) : Parcelable {

    constructor(parcel: Parcel) : this(setup = parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(setup)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChalkUserSettings> {
        override fun createFromParcel(parcel: Parcel): ChalkUserSettings {
            return ChalkUserSettings(parcel)
        }

        override fun newArray(size: Int): Array<ChalkUserSettings?> {
            return arrayOfNulls(size)
        }
    }
}
