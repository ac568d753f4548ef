/*
 * Decodes a standard record; absent code or description decode to null.
 */
package com.welretra.android.shared.data.network.models

import kotlinx.serialization.Serializable

@Serializable
data class Standard(
    val id: Long = 0,
    val code: String? = null,
    val description: String? = null,
)
