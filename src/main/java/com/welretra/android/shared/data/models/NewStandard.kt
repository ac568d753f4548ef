/*
 * A standard with an id and an optional code and description.
 */
package com.welretra.android.shared.data.models

data class NewStandard(
    val id: Long = 0L,
    val code: String? = null,
    val description: String? = null
)
