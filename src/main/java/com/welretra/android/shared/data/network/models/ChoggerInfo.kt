/*
 * Bundles a list of events with an s_key string into one serializable JSON object.
 */
package com.welretra.android.shared.data.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChoggerInfo(
    @SerialName("s_key")
    val sKey: String,

    @SerialName("insert_data")
    val insertData: List<ChoggerEvent>
)
