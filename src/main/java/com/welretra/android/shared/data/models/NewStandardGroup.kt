/*
 * A named group of standards, with its creator's name and an official flag.
 */
package com.welretra.android.shared.data.models

data class NewStandardGroup(
    val id: Long = 0L,
    val name: String = "",
    val isOfficial: Boolean = false,
    val creatorName: String = "",
    val standards: List<NewStandard> = emptyList()
)
