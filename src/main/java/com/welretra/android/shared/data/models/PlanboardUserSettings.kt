/*
 * Holds a user's planboard settings: a setup value and three flags, one of which controls how
 * rotation numbers are shown. It travels through an Android Parcel, with the flags written as ints
 * and read back in the same order.
 */
package com.welretra.android.shared.data.models

import android.os.Parcel
import android.os.Parcelable

data class PlanboardUserSettings(
    var setup: Int = 0,
    var alphaDayCycle: Boolean = false,
    var offdaysAffectRotation: Boolean = false,
    var androidWalkthrough: Boolean = false
) : Parcelable
{

    // Rotation numbers are shown as letters (1 -> 'A') when the alpha day cycle is enabled.
    fun formatRotationNumber(value: Int) : String {
        // Adds 64 to reach the uppercase letters, so 3 becomes 67, which is 'C'; values outside 1
        // to 26 give characters that are not letters.
        return if (alphaDayCycle) (value + 64).toChar().toString()
        else value.toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.setup)
        out.writeInt(if (alphaDayCycle) 1 else 0)
        out.writeInt(if (offdaysAffectRotation) 1 else 0)
        out.writeInt(if (androidWalkthrough) 1 else 0)
    }

    companion object {

        /**
         * Exposes CREATOR as a static field, where the Android Parcelable machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlanboardUserSettings> = object :
            Parcelable.Creator<PlanboardUserSettings> {
            // Arguments are read positionally: setup, then alphaDayCycle, offdaysAffectRotation
            // and androidWalkthrough, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel): PlanboardUserSettings = PlanboardUserSettings(
                parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<PlanboardUserSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
