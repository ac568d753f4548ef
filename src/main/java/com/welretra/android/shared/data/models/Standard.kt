/*
 * Holds one standard's id, code, description and saving flag, and writes them to a Parcel in a
 * fixed order that createFromParcel reads back in the same sequence.
 */
package com.welretra.android.shared.data.models

import android.os.Parcel
import android.os.Parcelable

data class Standard (
    var id: Long = 0,
    var code: String? = "",
    var description: String? = "",
    var saving: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(code)
        out.writeString(description)
        // The boolean travels as an int, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        out.writeInt(if (saving) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Standard> {
        override fun createFromParcel(`in`: Parcel): Standard {
            val id: Long = `in`.readLong()
            val code: String? = `in`.readString()
            val description: String? = `in`.readString()
            val saving = `in`.readInt() != 0
            return Standard(id, code, description, saving)
        }

        override fun newArray(size: Int): Array<Standard?> {
            return arrayOfNulls(size)
        }
    }
}
