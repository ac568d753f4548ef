/*
 * Holds one standard instance, linking a standard to the record that owns it.
 */
package com.welretra.android.shared.data.models

data class NewStandardInstance(
    val id: Long = 0L,
    val standardId: Long = 0L,
    val code: String? = null,
    val description: String? = null,
    val standardInstanceableId: Long = 0L
)
