/*
 * Holds a list of changelog entries; only the nested entry type is Parcelable, the outer container
 * is not.
 */
package com.welretra.android.shared.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.joda.time.DateTime
import app.serialization.DateTimeParcelizer

data class VersionInfo(
	val changelog: List<Changelog> = listOf()
) {
	@Parcelize
	@TypeParceler<DateTime, DateTimeParcelizer>()
	data class Changelog(
		val date: DateTime,
		val version: Int,
		val versionName: String,
		val changes: List<String> = listOf(),
		val supported: Boolean = true,
		val message: String? = null,
		val released: Boolean = true,
		val minSdk: Int = 0
	) : Parcelable
}
