/*
 * A comment with id, text and creation time; DateTimeParcelizer parcels the Joda DateTime, which
 * defaults to construction time.
 */
package com.welretra.mychalk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.joda.time.DateTime
import app.serialization.DateTimeParcelizer

@Parcelize
data class Comment(
    val id: Long = 0,
    val content: String = "",
    @TypeParceler<DateTime, DateTimeParcelizer>()
    val createdAt: DateTime = DateTime.now()
) : Parcelable
