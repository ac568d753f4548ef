/*
 * Wraps one non-null error message string in a data class.
 */
package com.welretra.android.shared.data.models

data class ServerError(
    val error: String
)
