package com.welretra.mychalk.data.models

import android.os.Parcelable
import com.welretra.android.shared.data.models.GradingScale
import com.welretra.android.shared.data.models.User
import kotlinx.parcelize.Parcelize

/**
 * A class section of a student (student_access/sections.json). Id -1 is the overview of all
 * sections of adminSemesterId, -2 stands for no section.
 */
@Parcelize
data class Section(
    val id: Long = 0,
    val adminSemesterId: Long = 0,
    val name: String = "",
    val subjectName: String = "",
    val color: String = "",
    val teacher: User = User(),
    val average: Double? = null,
    val gradingScale: GradingScale = GradingScale()
) : Parcelable
