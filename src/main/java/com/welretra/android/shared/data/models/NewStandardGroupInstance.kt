/*
 * Has the same fields as a standard group, plus a separate standardGroupId next to its own id.
 */
package com.welretra.android.shared.data.models

data class NewStandardGroupInstance(
    val id: Long = 0L,
    val name: String = "",
    val isOfficial: Boolean = false,
    val creatorName: String = "",
    val standardGroupId: Long = 0L,
    val standards: List<NewStandard> = emptyList()
)
