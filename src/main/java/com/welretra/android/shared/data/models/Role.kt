/*
 * Holds a role record and flattens it into an Android Parcel as id, name, resourceType, then a
 * presence flag and the optional resourceId. CREATOR reads the fields back in that same order, so
 * writeToParcel and createFromParcel must change together.
 */
package com.welretra.android.shared.data.models

import android.os.Parcel
import android.os.Parcelable

data class Role(
        var id: Long = 0,
        var name: String = "",
        var resourceType: String? = null,
        var resourceId: Long? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(resourceType)
        // A leading 0 marks a null resourceId, 1 a present one
        if (resourceId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(resourceId!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Role> = object : Parcelable.Creator<Role> {
            override fun createFromParcel(parcel: Parcel): Role {
                val id = parcel.readLong()
                // The non-null assertion relies on writeToParcel having written a string; a null
                // string read here would throw.
                val name = parcel.readString()!!
                val resourceType = parcel.readString()
                val resourceIdNull = parcel.readInt()
                // A flag of 0 means no long follows, so resourceId stays null and the next read
                // starts right after the flag.
                val resourceId = if (resourceIdNull == 0) null else parcel.readLong()
                return Role(
                        id, name, resourceType, resourceId)
            }

            override fun newArray(size: Int): Array<Role?> {
                return arrayOfNulls(size)
            }
        }
    }
}
