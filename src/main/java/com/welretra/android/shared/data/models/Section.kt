/*
 * Section record that the Parcelize plugin makes parcelable; for Gson, destroy maps to the JSON
 * key "_destroy" rather than its property name.
 */
package com.welretra.android.shared.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class Section(
    var id: Long? = null,
    var name: String = "",
    var prettyName: String = "",
    var color: String = "",
    var isTeaching: Boolean = true,
    var subjectId: Long = 0L,
    var subjectName: String = "",
    @field:SerializedName("_destroy")
    var destroy: String? = null
) : Parcelable
