/*
 * Parcelable user record: id, email and avatar default to non-null values, while institution and
 * name parts may be null.
 */
package com.welretra.android.shared.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
	val id: Long = 0,
	val institutionId: Long? = null,
	val name: String? = null,
	val firstName: String? = null,
	val lastName: String? = null,
	val email: String = "",
	val avatar: String = ""
) : Parcelable
