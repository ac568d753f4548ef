/*
 * Parcelable unit record whose `number` is shown as text through one shared formatter, built
 * lazily on first use.
 */
package com.welretra.android.shared.data.models

import android.os.Parcelable
import java.text.DecimalFormat
import kotlinx.parcelize.Parcelize

@Parcelize
data class Unit(
	var id: Long = 0,
	var versionedUnitId: Long? = null,
	var number: Double = 0.toDouble(),
	var title: String = "",
	var color: String = "",
	var subjectId: Long = 0
) : Parcelable {

	/**
	 * Shows at most two decimals and drops trailing zeros: 3.0 gives "3", 2.456 gives "2.46".
	 */
	val numberString: String
		get() = UNIT_NUMBER_FORMAT.format(number)


	companion object {
		private val UNIT_NUMBER_FORMAT by lazy { DecimalFormat("#.##") }
	}
}
