/*
 * Holds one standard instance and parcels it by hand as three longs and two strings, which the
 * Parcel constructor reads back in the same fixed order.
 */
package com.welretra.android.shared.data.models

import android.os.Parcel
import android.os.Parcelable

data class StandardInstance(
    var id: Long = 0,
    var standardId: Long = 0,
    var code: String? = "",
    var description: String? = "",
    var standardInstanceableId: Long = 0
): Parcelable {
    constructor(input: Parcel): this(
        id = input.readLong(),
        standardId = input.readLong(),
        code = input.readString(),
        description = input.readString(),
        standardInstanceableId = input.readLong()
    )

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeLong(id)
        output.writeLong(standardId)
        output.writeString(code)
        output.writeString(description)
        output.writeLong(standardInstanceableId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StandardInstance> {
        override fun createFromParcel(input: Parcel) = StandardInstance(input)
        override fun newArray(size: Int): Array<StandardInstance?> = arrayOfNulls(size)
    }
}
