/*
 * Models one event as a serializable record, mapping each property to its JSON key, such as
 * clienttime, and carrying free-form data in extra.
 */
package com.welretra.android.shared.data.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * All eight properties are non-null and have no defaults, so decoding JSON that lacks any of these
 * keys throws.
 */
@Serializable
data class ChoggerEvent(
    @SerialName("event_id")
    val eventId: String,

    @SerialName("interface")
    val `interface`: String, // 'interface' is a reserved keyword in Kotlin

    @SerialName("product")
    val product: String,

    @SerialName("user_id")
    val userId: Long,

    @SerialName("event_name")
    val eventName: String,

    @SerialName("institution_id")
    val institutionId: Long,

    @SerialName("clienttime")
    val clientTime: String,

    @SerialName("extra")
    val extra: JsonElement
)
