/*
 * Serializable network model of a standard group instance.
 */
package com.welretra.android.shared.data.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Adds standardGroupId and destroy to StandardGroup's fields; destroy uses the key _destroy and is
 * false when absent.
 */
@Serializable
data class StandardGroupInstance(
    val id: Long = 0,
    val name: String = "",
    @SerialName("is_official")
    val isOfficial: Boolean = false,
    @SerialName("creator_name")
    val creatorName: String = "",
    @SerialName("standard_group_id")
    val standardGroupId: Long = 0,
    val standards: List<Standard> = emptyList(),
    @SerialName("_destroy")
    val destroy: Boolean = false,
)
