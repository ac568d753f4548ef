/*
 * Holds one timetable period: its start and end times, display fields, section link and lesson
 * plan number. It travels through an Android Parcel, where writeToParcel and createFromParcel must
 * handle the fields in the same order.
 */
package com.welretra.android.shared.data.models

import android.os.Parcel
import android.os.Parcelable
import app.serialization.LocalTimeParcelizer
import org.joda.time.LocalTime

data class Period(
    var startTime: LocalTime = LocalTime(),
    var endTime: LocalTime = LocalTime(),
    var color: String = "",
    var prettyName: String = "",
    var sectionId: Long = 0L,
    var lessonPlanNumber: Int = 0,
    var isTeaching: Boolean = true
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order here is a contract with createFromParcel; reordering or adding a field on one side
     * only would shift every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        LocalTimeParcelizer.write(startTime, out, flags)
        LocalTimeParcelizer.write(endTime, out, flags)
        out.writeString(color)
        out.writeString(prettyName)
        out.writeLong(sectionId)
        out.writeInt(lessonPlanNumber)
        // Stored as an int, 1 or 0, and read back as any nonzero value meaning true.
        out.writeInt(if (isTeaching) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Period> {
        override fun createFromParcel(parcel: Parcel): Period = Period(
            startTime = LocalTimeParcelizer.read(parcel),
            endTime = LocalTimeParcelizer.read(parcel),
            color = parcel.readString()!!,
            prettyName = parcel.readString()!!,
            sectionId = parcel.readLong(),
            lessonPlanNumber = parcel.readInt(),
            isTeaching = parcel.readInt() != 0,
        )
        override fun newArray(size: Int): Array<Period?> = arrayOfNulls(size)
    }
}
