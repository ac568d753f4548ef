/*
 * Holds a named group of Standard entries with an id, an optional creator name and an official
 * flag. writeToParcel writes the scalar fields, then the standards list as a count followed by
 * each Standard's own fields, then the flag. createFromParcel reads in the same order and hands
 * each element to Standard's creator.
 */
package com.welretra.android.shared.data.models

import android.os.Parcel
import android.os.Parcelable

data class StandardGroup (
    var id: Long = 0,
    var name: String = "",
    var creatorName: String? = null,
    var standards: MutableList<Standard> = arrayListOf(),
    var official: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(creatorName)
        out.writeInt(this.standards.size)
        for (standard: Standard in this.standards) {
            standard.writeToParcel(out, flags)
        }
        out.writeInt(if (official) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<StandardGroup> {
        override fun createFromParcel(`in`: Parcel): StandardGroup {
            val id: Long = `in`.readLong()
            // The name is asserted non-null to match its non-null property type, while creatorName
            // may be null.
            val name = `in`.readString()!!
            val creator = `in`.readString()
            val size = `in`.readInt()
            val standards = ArrayList<Standard>(size)
            for (i in 0 until size) {
                standards.add(Standard.createFromParcel(`in`))
            }
            val isOfficial = `in`.readInt() != 0
            return StandardGroup(id, name, creator, standards, isOfficial)
        }

        override fun newArray(size: Int): Array<StandardGroup?> {
            return arrayOfNulls(size)
        }
    }
}
