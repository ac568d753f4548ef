/*
 * Holds an assessment's open and close times, optional timer, attempt limit, late flag and return
 * option; Gson fills the nullable _returnOption from return_option and returnOption supplies the
 * fallback.
 */
package com.welretra.mychalk.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.joda.time.DateTime
import org.joda.time.Duration
import app.serialization.DateTimeParcelizer
import app.serialization.NullableDurationParcelizer

/**
 * maxAttempts defaults to 1 but may be null, and both times default to construction time.
 */
@Parcelize
data class OnlineAssessmentSettings(
    @TypeParceler<DateTime, DateTimeParcelizer>()
    val openTime: DateTime = DateTime.now(),
    @TypeParceler<DateTime, DateTimeParcelizer>()
    val closeTime: DateTime = DateTime.now(),
    @TypeParceler<Duration?, NullableDurationParcelizer>()
    val timer: Duration? = null,
    val maxAttempts: Int? = 1,
    @SerializedName("return_option")
    val _returnOption: ReturnOption? = null,
    val isAllowingLate: Boolean = false
) : Parcelable {

    /**
     * Gson matches the lowercase JSON strings to these constants; an unrecognised string leaves
     * _returnOption null, so returnOption reads COMPLETION.
     */
    enum class ReturnOption {
        @SerializedName("completion") COMPLETION,
        @SerializedName("manual") MANUAL,
        @SerializedName("close_time") CLOSE_TIME
    }

    // COMPLETION when no option is set
    val returnOption: ReturnOption get() = _returnOption ?: ReturnOption.COMPLETION
}
