/*
 * Network model of a named group of standards, handled by kotlinx.serialization.
 */
package com.welretra.android.shared.data.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let payloads that omit any key still decode.
 */
@Serializable
data class StandardGroup(
    val id: Long = 0,
    val name: String = "",
    @SerialName("is_official")
    val isOfficial: Boolean = false,
    @SerialName("creator_name")
    val creatorName: String = "",
    val standards: List<Standard> = emptyList(),
)
