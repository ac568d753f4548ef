package com.welretra.android.shared.data.models

/**
 * The local representation of a logged event.
 */
data class ChoggerEvent(
    val eventId: String,
    val `interface`: String,
    val product: String,
    val userId: Long,
    val eventName: String,
    val institutionId: Long?,
    val clientTime: String,
    val extra: Map<String, Any>
)
