/*
 * Serializable holder for a single required error string.
 */
package com.welretra.android.shared.data.network.models

import kotlinx.serialization.Serializable

@Serializable
data class UserErrorResponse(
    val error: String,
)
