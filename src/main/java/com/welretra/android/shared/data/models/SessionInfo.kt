/*
 * Carries session state (token, user profile, optional settings objects, semesters, feature flags
 * and roles) and flattens it into an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order and with the same
 * encodings, because a Parcel is read back by position with no field names. Each nullable settings
 * object is preceded by a 0/1 presence int, and each collection by its element count.
 */
package com.welretra.android.shared.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SessionInfo(
    var authToken: String? = null,
    @SerializedName("user_profile") var user: User = User(),
    var chalkUserSettings: ChalkUserSettings? = null,
    var planboardUserSettings: PlanboardUserSettings? = null,
    var attendanceSettings: AttendanceSettings? = null,
    var semesters: List<Semester> = arrayListOf(),
    var features: Map<String, Boolean> = mutableMapOf(),
    var roles: List<Role> = arrayListOf(),
) : Parcelable {
    /**
     * Returns true when at least one role's name equals the argument exactly, with case counted;
     * an empty roles list gives false.
     */
    fun hasAnyRole(name: String): Boolean {
        return roles.any { it.name == name }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(authToken)
        user.writeToParcel(out, flags)
        // A presence flag precedes each nullable settings object: 0 means null and nothing
        // follows, while 1 means the object's own fields follow, and the reader checks this int
        // before calling the matching creator.
        if (chalkUserSettings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            chalkUserSettings!!.writeToParcel(out, flags)
        }
        if (planboardUserSettings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            planboardUserSettings!!.writeToParcel(out, flags)
        }
        if (attendanceSettings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            attendanceSettings!!.writeToParcel(out, flags)
        }
        out.writeInt(semesters.size)
        for (i in semesters.indices) {
            semesters[i].writeToParcel(out, flags)
        }
        // Each entry is written as a key string then 1 or 0 for the flag, so a map of "a" to true
        // writes 1, "a", 1.
        out.writeInt(features.count())
        for ((key, value) in features) {
            out.writeString(key)
            out.writeInt(if (value) 1 else 0)
        }
        out.writeInt(roles.size)
        for (i in roles.indices) {
            roles[i].writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SessionInfo> {
        override fun createFromParcel(`in`: Parcel): SessionInfo {
            val authToken: String? = `in`.readString()
            val user = parcelableCreator<User>().createFromParcel(`in`)
            val chalkUserSettings = if (`in`.readInt() == 0) null else ChalkUserSettings.createFromParcel(`in`)
            val planboardUserSettings = if (`in`.readInt() == 0) null else PlanboardUserSettings.CREATOR.createFromParcel(`in`)
            val attendanceSettings =
                if (`in`.readInt() == 0) null else AttendanceSettings.createFromParcel(`in`)
            val lenSemesters = `in`.readInt()
            val semesters = ArrayList<Semester>(lenSemesters)
            for (i in 0 until lenSemesters) {
                semesters.add(
                    parcelableCreator<Semester>().createFromParcel(`in`)
                )
            }
            val count = `in`.readInt()
            // LinkedHashMap keeps entries in the order they were written, which is the source
            // map's iteration order; keys are asserted non-null because the map type allows only
            // non-null keys.
            val features: MutableMap<String, Boolean> = LinkedHashMap(count)
            for (i in 0 until count) {
                val key: String = `in`.readString()!!
                val value: Boolean = `in`.readInt() != 0
                features[key] = value
            }
            val lenRoles = `in`.readInt()
            val roles = ArrayList<Role>(lenRoles)
            for (i in 0 until lenRoles) {
                roles.add(
                    Role.CREATOR.createFromParcel(`in`)
                )
            }
            // The constructor arguments follow the declaration order, which is also the order in
            // which the fields were read.
            return SessionInfo(authToken, user, chalkUserSettings, planboardUserSettings, attendanceSettings, semesters, features, roles)
        }

        override fun newArray(size: Int): Array<SessionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
