/*
 * An invitation addressed to an email, with an optional user id.
 */
package com.welretra.mychalk.data.models

data class Invitation(
    val id: Long = 0,
    val email: String = "",
    val userId: Long? = null
)
