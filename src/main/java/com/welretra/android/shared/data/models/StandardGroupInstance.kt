/*
 * Lets a standard group instance and its nested standards travel between Android components
 * through a Parcel. The Parcel constructor reads fields in the same order that writeToParcel
 * writes them: two longs, official as an int, the name, a count followed by each standard, then
 * the optional destroy marker. CREATOR sends all unparcelling through that constructor.
 */
package com.welretra.android.shared.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StandardGroupInstance(
    var id: Long = 0,
    var standardGroupId: Long = 0,
    var official: Boolean = false,
    var name: String = "",
    var standards: MutableList<Standard> = arrayListOf(),
    @SerializedName("_destroy")
    var destroy: String? = null
): Parcelable {
    constructor(input: Parcel): this(
        id = input.readLong(),
        standardGroupId = input.readLong(),
        official = input.readInt() != 0,
        name = input.readString()!!, //Non-null
        standards = ArrayList<Standard>().apply {
            // The count written at the start of the list decides how many Standard entries are
            // read, so a count of 0 gives an empty list.
            repeat(input.readInt()) {
                add(Standard.CREATOR.createFromParcel(input))
            }
        },
        destroy = input.readString()
    )

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeLong(id)
        output.writeLong(standardGroupId)
        output.writeInt(if (official) 1 else 0)
        output.writeString(name)
        output.writeInt(standards.size)
        standards.forEach {
            it.writeToParcel(output, flags)
        }
        output.writeString(destroy)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StandardGroupInstance> {
        override fun createFromParcel(input: Parcel) = StandardGroupInstance(input)
        override fun newArray(size: Int): Array<StandardGroupInstance?> = arrayOfNulls(size)
    }
}
