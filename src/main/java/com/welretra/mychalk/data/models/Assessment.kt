/*
 * Models an assessment that Gson reads from JSON, that is parcelled between Android components,
 * and that is diffed in RecyclerView lists. Every display helper calls getStatus, which derives a
 * Status from the online assessment's open and close times, its late-submission flag, its attempt
 * limit and the newest attempt. It then maps that Status to strings, colors, icons or a button
 * state. Helpers take an optional instance to judge that attempt instead of the newest one. The
 * lazy status property is computed once and then kept, while the helper methods recompute against
 * the current time on every call.
 */
package com.welretra.mychalk.data.models

import android.content.res.Resources
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import com.welretra.mychalk.R
import com.google.gson.annotations.SerializedName
import app.datetime.DateTimeFormats
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.joda.time.DateTime
import org.joda.time.LocalDate
import app.serialization.LocalDateParcelizer

/**
 * The default for due is read from the clock when the object is built. Data class equality covers
 * every constructor property, and DIFF_CALLBACK relies on it.
 */
@Parcelize
data class Assessment(
    val id: Long = 0,
    val sectionId: Long = 0,
    val name: String = "",
    val outOf: Int = 10,
    @SerializedName("type") val _type: AssessmentType? = AssessmentType.UNKNOWN,
    val category: Category = Category(),
    @TypeParceler<LocalDate, LocalDateParcelizer>() val due: LocalDate = LocalDate.now(),
    val comment: String? = null,
    val attachments: List<Attachment> = emptyList(),
    val onlineAssessment: OnlineAssessment? = null,
    val assessmentInstances: List<AssessmentInstance> = emptyList()
): Parcelable {
    companion object {
        /**
         * Rows match by id alone, so an edited assessment keeps its row. A change to any property,
         * including the attachment and instance lists, makes contents differ and rebinds the row.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Assessment>() {
            override fun areItemsTheSame(
                oldItem: Assessment,
                newItem: Assessment
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: Assessment,
                newItem: Assessment
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * BEFORE_DEADLINE and PAST_DUE split on the close time. The ALLOW_LATE variants only arise
     * when the settings allow late submission.
     */
    enum class Status {
        UPCOMING,
        BEFORE_DEADLINE_NOT_ATTEMPTED,
        BEFORE_DEADLINE_IN_PROGRESS,
        BEFORE_DEADLINE_COMPLETED,
        BEFORE_DEADLINE_MORE_ATTEMPTS,
        PAST_DUE_NOT_ATTEMPTED,
        PAST_DUE_COMPLETED,
        PAST_DUE_ALLOW_LATE_NOT_ATTEMPTED,
        PAST_DUE_ALLOW_LATE_IN_PROGRESS,
        PAST_DUE_ALLOW_LATE_COMPLETED,
        PAST_DUE_ALLOW_LATE_MORE_ATTEMPTS
    }

    /**
     * A JSON null leaves _type null despite the default, so this getter maps null to UNKNOWN.
     */
    val type: AssessmentType
        get() = _type ?: AssessmentType.UNKNOWN

    /**
     * Checks run in order: not yet open, then closed, then open. Example: open now, maxAttempts 2,
     * two attempts and the latest submitted gives BEFORE_DEADLINE_COMPLETED; with maxAttempts null
     * it gives BEFORE_DEADLINE_MORE_ATTEMPTS.
     */
    fun getStatus(instance: AssessmentInstance? = null): Status {
        if (onlineAssessment == null) return Status.UPCOMING

        // Only instances with online data count as attempts, both for the empty check and against
        // maxAttempts.
        val instances = assessmentInstances.filter { it.onlineAssessmentInstance != null }
        // A passed instance replaces the newest one, but instances still holds every attempt. So
        // an explicit instance with no online attempts recorded still yields NOT_ATTEMPTED.
        val latestInstance = instance ?: instances.sortedByDescending { it.createdAt }.firstOrNull()
        val settings = onlineAssessment.settings

        return when {
            // A future open time wins over every other check, whatever the close time.
            settings.openTime.isAfterNow -> Status.UPCOMING
            settings.closeTime.isBeforeNow -> {
                if (settings.isAllowingLate) {
                    when {
                        latestInstance == null || instances.isEmpty() -> Status.PAST_DUE_ALLOW_LATE_NOT_ATTEMPTED
                        // Only an explicit false counts as in progress. A null isSubmitted falls
                        // through to the attempt-limit check.
                        latestInstance.onlineAssessmentInstance?.isSubmitted == false -> Status.PAST_DUE_ALLOW_LATE_IN_PROGRESS
                        settings.maxAttempts != null && instances.size >= settings.maxAttempts -> Status.PAST_DUE_ALLOW_LATE_COMPLETED
                        else -> Status.PAST_DUE_ALLOW_LATE_MORE_ATTEMPTS
                    }
                } else {
                    // Without late submission, an attempt still open after the close time is
                    // treated as not attempted.
                    when (latestInstance?.onlineAssessmentInstance?.isSubmitted) {
                        true -> Status.PAST_DUE_COMPLETED
                        else -> Status.PAST_DUE_NOT_ATTEMPTED
                    }
                }
            }
            latestInstance == null || instances.isEmpty() -> Status.BEFORE_DEADLINE_NOT_ATTEMPTED
            latestInstance.onlineAssessmentInstance?.isSubmitted == false -> Status.BEFORE_DEADLINE_IN_PROGRESS
            settings.maxAttempts != null && instances.size >= settings.maxAttempts -> Status.BEFORE_DEADLINE_COMPLETED
            else -> Status.BEFORE_DEADLINE_MORE_ATTEMPTS
        }
    }

    @IgnoredOnParcel
    val status by lazy {
        if (onlineAssessment == null) {
            if (due.toDateTimeAtStartOfDay().isBeforeNow) Status.PAST_DUE_COMPLETED else Status.UPCOMING
        } else getStatus(null)
    }

    /**
     * Enabled only where a take, resume or new-attempt action exists: not attempted before the
     * deadline or with late allowed, in progress, or more attempts left.
     */
    fun detailCTAEnabled(instance: AssessmentInstance? = null): Boolean = when (getStatus(instance)) {
        Status.UPCOMING,
        Status.PAST_DUE_NOT_ATTEMPTED,
        Status.BEFORE_DEADLINE_COMPLETED,
        Status.PAST_DUE_COMPLETED,
        Status.PAST_DUE_ALLOW_LATE_COMPLETED -> false
        else -> true
    }

    fun getAttemptsText(
        resources: Resources,
        instance: AssessmentInstance? = null
    ): String {
        // This counts every online attempt, whichever instance is passed.
        val attempts = assessmentInstances.count { it.onlineAssessmentInstance != null }
        // This throws if onlineAssessment is null, so callers must only use it for online
        // assessments.
        val maxAttempts = onlineAssessment!!.settings.maxAttempts
        val status = getStatus(instance)

        // With no limit, closed statuses show zero remaining and every other status shows
        // unlimited.
        return if (maxAttempts == null) {
            when (status) {
                Status.PAST_DUE_NOT_ATTEMPTED,
                Status.PAST_DUE_COMPLETED -> resources.getQuantityString(R.plurals.onlineassessment_label_attempts_remaining, 0, 0)
                else -> resources.getString(R.string.onlineassessment_label_attempts_unlimited_remaining)
            }
        } else when (status) {
            // A closed assessment without late submission always shows zero, whatever attempts
            // remain.
            Status.PAST_DUE_NOT_ATTEMPTED -> resources.getQuantityString(
                R.plurals.onlineassessment_label_attempts_remaining,
                0,
                0
            )
            // The attempt in progress is counted but not used up yet
            Status.BEFORE_DEADLINE_IN_PROGRESS,
            Status.PAST_DUE_ALLOW_LATE_IN_PROGRESS -> {
                // Example: maxAttempts 3 with 2 attempts, one still open, gives 3 - 2 + 1 = 2
                // remaining.
                resources.getQuantityString(
                    R.plurals.onlineassessment_label_attempts_remaining,
                    maxAttempts - attempts + 1,
                    maxAttempts - attempts + 1
                )
            }
            else -> resources.getQuantityString(
                R.plurals.onlineassessment_label_attempts_remaining,
                maxAttempts - attempts,
                maxAttempts - attempts
            )
        }
    }

    /**
     * The when covers every Status without an else, so adding a Status forces this mapping to be
     * extended.
     */
    fun getDetailCTA(
        resources: Resources,
        instance: AssessmentInstance? = null
    ): String = when (getStatus(instance)) {
        Status.UPCOMING,
        Status.PAST_DUE_NOT_ATTEMPTED -> resources.getString(R.string.onlineassessment_action_not_available)
        Status.BEFORE_DEADLINE_NOT_ATTEMPTED,
        Status.PAST_DUE_ALLOW_LATE_NOT_ATTEMPTED -> resources.getString(R.string.onlineassessment_action_take_assessment)
        Status.BEFORE_DEADLINE_IN_PROGRESS,
        Status.PAST_DUE_ALLOW_LATE_IN_PROGRESS -> resources.getString(R.string.onlineassessment_action_resume_assessment)
        Status.BEFORE_DEADLINE_COMPLETED,
        Status.PAST_DUE_COMPLETED,
        Status.PAST_DUE_ALLOW_LATE_COMPLETED -> resources.getString(R.string.onlineassessment_action_submitted)
        Status.BEFORE_DEADLINE_MORE_ATTEMPTS,
        Status.PAST_DUE_ALLOW_LATE_MORE_ATTEMPTS -> resources.getString(R.string.onlineassessment_action_start_new_attempt)
    }

    /**
     * Red marks a missed deadline and yellow a missed deadline where late work is still accepted.
     * Green marks any submitted state, and the rest (upcoming, unattempted before the deadline, in
     * progress) stay neutral.
     */
    @ColorRes
    fun getStatusTextColor(instance: AssessmentInstance? = null): Int = when (getStatus(instance)) {
        Status.PAST_DUE_NOT_ATTEMPTED -> R.color.redPrimary
        Status.PAST_DUE_ALLOW_LATE_NOT_ATTEMPTED -> R.color.yellowPrimary
        Status.BEFORE_DEADLINE_COMPLETED,
        Status.BEFORE_DEADLINE_MORE_ATTEMPTS,
        Status.PAST_DUE_COMPLETED,
        Status.PAST_DUE_ALLOW_LATE_COMPLETED,
        Status.PAST_DUE_ALLOW_LATE_MORE_ATTEMPTS -> R.color.greenPrimary
        else -> R.color.tertiaryDark
    }

    fun getStatusText(
        resources: Resources,
        instance: AssessmentInstance? = null
    ): String = when (getStatus(instance)) {
        Status.UPCOMING -> resources.getString(R.string.onlineassessment_label_status_upcoming)
        Status.BEFORE_DEADLINE_NOT_ATTEMPTED,
        Status.PAST_DUE_NOT_ATTEMPTED -> resources.getString(R.string.onlineassessment_label_status_unsubmitted)
        Status.PAST_DUE_ALLOW_LATE_NOT_ATTEMPTED -> resources.getString(R.string.onlineassessment_label_status_unsubmitted_allow_late)
        Status.BEFORE_DEADLINE_IN_PROGRESS,
        Status.PAST_DUE_ALLOW_LATE_IN_PROGRESS -> resources.getString(R.string.onlineassessment_label_status_in_progress)
        Status.BEFORE_DEADLINE_COMPLETED,
        Status.BEFORE_DEADLINE_MORE_ATTEMPTS,
        Status.PAST_DUE_COMPLETED,
        Status.PAST_DUE_ALLOW_LATE_COMPLETED,
        Status.PAST_DUE_ALLOW_LATE_MORE_ATTEMPTS -> {
            // The attempt is chosen the same way as in getStatus: the passed instance, else the
            // newest online attempt.
            val attempt = (instance ?: assessmentInstances
                .filter { it.onlineAssessmentInstance != null }
                .sortedByDescending { it.createdAt }.firstOrNull())
            // With no end time, the current time is shown as the submission time.
            val endTime = attempt?.onlineAssessmentInstance?.endTime ?: DateTime.now()
            val closeTime = onlineAssessment?.settings?.closeTime ?: DateTime.now()
            // Late means the close time precedes the end time, for example closing at 10:00 and
            // ending at 10:05. If both values fall back to now, closeTime is read second, so it is
            // not before endTime and the result is not late.
            val isLate = closeTime.isBefore(endTime)
            resources.getString(
                when {
                    isLate -> R.string.onlineassessment_label_status_submitted_at_late
                    else -> R.string.onlineassessment_label_status_submitted_at
                },
                endTime.toString(DateTimeFormats.dateDisplay),
                endTime.toString(DateTimeFormats.timeDisplay)
            )
        }
    }

    /**
     * Unlike getStatusText, this collapses all unattempted states into one label and shows no
     * submission time.
     */
    fun getSimpleStatusText(
        resources: Resources,
        instance: AssessmentInstance? = null
    ): String = when (getStatus(instance)) {
        Status.UPCOMING -> resources.getString(R.string.onlineassessment_label_status_upcoming)
        Status.BEFORE_DEADLINE_NOT_ATTEMPTED,
        Status.PAST_DUE_NOT_ATTEMPTED,
        Status.PAST_DUE_ALLOW_LATE_NOT_ATTEMPTED -> resources.getString(R.string.onlineassessment_label_status_unsubmitted)
        Status.BEFORE_DEADLINE_IN_PROGRESS,
        Status.PAST_DUE_ALLOW_LATE_IN_PROGRESS -> resources.getString(R.string.onlineassessment_label_status_in_progress)
        Status.BEFORE_DEADLINE_COMPLETED,
        Status.BEFORE_DEADLINE_MORE_ATTEMPTS,
        Status.PAST_DUE_COMPLETED,
        Status.PAST_DUE_ALLOW_LATE_COMPLETED,
        Status.PAST_DUE_ALLOW_LATE_MORE_ATTEMPTS -> resources.getString(R.string.onlineassessment_label_status_submitted)
    }

    /**
     * Every submitted state shares the completed icon. Unattempted states get separate icons for
     * before the deadline, after it, and after it with late allowed.
     */
    @DrawableRes
    fun getStatusIcon(instance: AssessmentInstance? = null): Int = when (getStatus(instance)) {
        Status.UPCOMING -> R.drawable.ic_od_status_upcoming
        Status.BEFORE_DEADLINE_NOT_ATTEMPTED -> R.drawable.ic_od_status_not_completed
        Status.PAST_DUE_NOT_ATTEMPTED -> R.drawable.ic_od_status_not_completed_after_due
        Status.PAST_DUE_ALLOW_LATE_NOT_ATTEMPTED -> R.drawable.ic_od_status_not_completed_after_due_allow_late
        Status.BEFORE_DEADLINE_IN_PROGRESS,
        Status.PAST_DUE_ALLOW_LATE_IN_PROGRESS -> R.drawable.ic_od_status_in_progress
        Status.BEFORE_DEADLINE_COMPLETED,
        Status.BEFORE_DEADLINE_MORE_ATTEMPTS,
        Status.PAST_DUE_COMPLETED,
        Status.PAST_DUE_ALLOW_LATE_COMPLETED,
        Status.PAST_DUE_ALLOW_LATE_MORE_ATTEMPTS -> R.drawable.ic_od_status_completed
    }

    /**
     * Before opening, the label shows the open time. After closing it shows the close time as
     * past, and otherwise as upcoming. Without online settings, only the due date is formatted.
     */
    fun getDueDateText(resources: Resources) = onlineAssessment?.settings?.let { settings ->
        val openTime = settings.openTime
        val closeTime = settings.closeTime
        when {
            openTime.isAfterNow -> resources.getString(
                R.string.onlineassessment_label_available_at,
                openTime.toString(DateTimeFormats.dateDisplay),
                openTime.toString(DateTimeFormats.timeDisplay)
            )
            closeTime.isBeforeNow -> resources.getString(
                R.string.onlineassessment_label_was_due_at,
                closeTime.toString(DateTimeFormats.dateDisplay),
                closeTime.toString(DateTimeFormats.timeDisplay)
            )
            else -> resources.getString(
                R.string.onlineassessment_label_due_at,
                closeTime.toString(DateTimeFormats.dateDisplay),
                closeTime.toString(DateTimeFormats.timeDisplay)
            )
        }
    } ?: due.toString(DateTimeFormats.dateDisplay)
}
