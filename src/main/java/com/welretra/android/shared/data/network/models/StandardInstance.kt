/*
 * Models one standard instance for kotlinx.serialization, mapping standard_id from snake_case
 * JSON.
 */
package com.welretra.android.shared.data.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable code and description default to empty strings, so an absent key yields "" but an
 * explicit JSON null yields null.
 */
@Serializable
data class StandardInstance(
    val id: Long = 0,
    @SerialName("standard_id") val standardId: Long = 0,
    val code: String? = "",
    val description: String? = "",
)
