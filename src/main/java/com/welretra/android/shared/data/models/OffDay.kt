/*
 * Holds an off day's id and name and can be sent through an Android Parcel, writing and reading
 * the fields in the same order.
 */
package com.welretra.android.shared.data.models

import android.os.Parcel
import android.os.Parcelable

data class OffDay(
    var id: Long = 0L,
    var name: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.id)
        out.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<OffDay> {
        /**
         * Reads the id first and the name second, matching writeToParcel; the assertion holds
         * because name is never null when it is written.
         */
        override fun createFromParcel(parcel: Parcel): OffDay = OffDay(parcel.readLong(), parcel.readString()!!)
        override fun newArray(size: Int): Array<OffDay?> = arrayOfNulls(size)
    }
}
