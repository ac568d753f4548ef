/*
 * Checks which Status Assessment.getStatus chooses from the open and close times, the
 * late-submission flag, the attempt cap and the latest attempt. The online helper builds an
 * assessment with the given attempts plus one instance that is not online. The open and closed
 * helpers place the time window on either side of now and return the status.
 */
package com.welretra.mychalk.data.models

import com.welretra.mychalk.data.models.Assessment.Status
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class AssessmentStatusTest {
    private val now = DateTime.now()

    /** One attempt per entry, oldest first: true submitted, false in progress. */
    private fun online(open: DateTime, close: DateTime, allowLate: Boolean, maxAttempts: Int?, vararg attempts: Boolean) =
        Assessment(
            onlineAssessment = OnlineAssessment(
                settings = OnlineAssessmentSettings(open, close, maxAttempts = maxAttempts, isAllowingLate = allowLate)
            ),
            // listed oldest first, so the status must sort by createdAt; the last one is not online
            assessmentInstances = attempts.mapIndexed { i, submitted ->
                AssessmentInstance(createdAt = now.minusHours(10 - i), onlineAssessmentInstance = OnlineAssessmentInstance(isSubmitted = submitted))
            } + AssessmentInstance(createdAt = now)
        )

    /**
     * Opened a day ago, closes in a day, and allows no late submissions.
     */
    private fun open(maxAttempts: Int?, vararg attempts: Boolean) =
        online(now.minusDays(1), now.plusDays(1), false, maxAttempts, *attempts).getStatus()

    /**
     * Closed since yesterday, with a cap of 2 attempts.
     */
    private fun closed(allowLate: Boolean, vararg attempts: Boolean) =
        online(now.minusDays(2), now.minusDays(1), allowLate, 2, *attempts).getStatus()

    @Test
    fun withoutOnlineAssessmentOnlyTheDueDateCounts() {
        assertEquals(Status.UPCOMING, Assessment(due = LocalDate.now().minusDays(1)).getStatus())
        assertEquals(Status.PAST_DUE_COMPLETED, Assessment(due = LocalDate.now().minusDays(1)).status)
        assertEquals(Status.UPCOMING, Assessment(due = LocalDate.now().plusDays(1)).status)
    }

    @Test
    fun notYetOpenIsUpcomingWhateverTheAttempts() {
        // It opens tomorrow, so even a submitted attempt leaves it upcoming.
        assertEquals(Status.UPCOMING, online(now.plusDays(1), now.plusDays(2), true, 1, true).getStatus())
    }

    @Test
    fun beforeTheDeadlineTheLatestAttemptAndTheCapDecide() {
        assertEquals(Status.BEFORE_DEADLINE_NOT_ATTEMPTED, open(2))
        // The latest attempt, the last one listed, is still in progress.
        assertEquals(Status.BEFORE_DEADLINE_IN_PROGRESS, open(2, true, false))
        // The latest attempt is submitted and both of the 2 allowed attempts are used.
        assertEquals(Status.BEFORE_DEADLINE_COMPLETED, open(2, false, true))
        // One of 2 attempts is used and submitted, so another may be started.
        assertEquals(Status.BEFORE_DEADLINE_MORE_ATTEMPTS, open(2, true))
        // Without a cap, three submitted attempts still leave room for more.
        assertEquals(Status.BEFORE_DEADLINE_MORE_ATTEMPTS, open(null, true, true, true))
    }

    @Test
    fun afterTheDeadlineWithoutLateSubmissionsOnlyASubmittedAttemptCounts() {
        assertEquals(Status.PAST_DUE_COMPLETED, closed(false, true))
        // An earlier submission does not count when the latest attempt is unfinished.
        assertEquals(Status.PAST_DUE_NOT_ATTEMPTED, closed(false, true, false))
    }

    @Test
    fun afterTheDeadlineWithLateSubmissionsAttemptsGoOn() {
        assertEquals(Status.PAST_DUE_ALLOW_LATE_NOT_ATTEMPTED, closed(true))
        assertEquals(Status.PAST_DUE_ALLOW_LATE_IN_PROGRESS, closed(true, true, false))
        assertEquals(Status.PAST_DUE_ALLOW_LATE_COMPLETED, closed(true, true, true))
        // With late work allowed, one submitted attempt out of 2 leaves another open after the
        // deadline.
        assertEquals(Status.PAST_DUE_ALLOW_LATE_MORE_ATTEMPTS, closed(true, true))
    }
}
