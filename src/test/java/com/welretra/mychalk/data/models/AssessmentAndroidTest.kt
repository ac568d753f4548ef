/*
 * Checks Android-side behaviour of Assessment: the attempts-remaining text built from resources,
 * and that a Parcel round trip returns an equal object, Joda dates, times and durations included.
 */
package com.welretra.mychalk.data.models

import android.os.Parcel
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AssessmentAndroidTest {
    // MyChalkApplication starts Koin for each test
    @After
    fun stopGraph() {
        stopKoin()
    }

    /**
     * Fixed once, so every time in a test is measured from the same instant.
     */
    private val now = DateTime.now()
    private val resources = RuntimeEnvironment.getApplication().resources

    /**
     * The assessment opened three days ago and closes at close; its attempts are created an hour
     * apart, oldest first.
     */
    private fun online(close: DateTime, maxAttempts: Int?, vararg submitted: Boolean) = Assessment(
        onlineAssessment = OnlineAssessment(
            settings = OnlineAssessmentSettings(now.minusDays(3), close, maxAttempts = maxAttempts)
        ),
        assessmentInstances = submitted.mapIndexed { i, it ->
            AssessmentInstance(createdAt = now.minusHours(10 - i), onlineAssessmentInstance = OnlineAssessmentInstance(isSubmitted = it))
        }
    )

    @Test
    fun attemptsTextCountsTheAttemptInProgressAsNotUsed() {
        // With a cap of 3, one submitted attempt and one in progress leave 3 − 1 = 2, because the
        // unfinished attempt is not counted.
        assertEquals("2 attempts remaining", online(now.plusDays(1), 3, true, false).getAttemptsText(resources))
        assertEquals("1 attempt remaining", online(now.plusDays(1), 3, true, true).getAttemptsText(resources))
        assertEquals("Unlimited attempts remaining", online(now.plusDays(1), null, true).getAttemptsText(resources))
        // Once the assessment has closed, no attempts remain, even without a cap.
        assertEquals("0 attempts remaining", online(now.minusDays(1), null).getAttemptsText(resources))
    }

    @Test
    fun parcelRoundTripKeepsDatesTimesAndDurations() {
        val assessment = Assessment(
            id = 4,
            due = LocalDate(2024, 3, 5),
            onlineAssessment = OnlineAssessment(
                settings = OnlineAssessmentSettings(now.minusDays(1), now.plusDays(1), timer = Duration.standardMinutes(45))
            ),
            assessmentInstances = listOf(
                AssessmentInstance(onlineAssessmentInstance = OnlineAssessmentInstance(startTime = now, endTime = null))
            )
        )
        val parcel = Parcel.obtain()
        // Written as a Parcelable, then rewound to position 0 so the read starts at the written
        // data; the comparison uses Assessment's equals.
        parcel.writeParcelable(assessment, 0)
        parcel.setDataPosition(0)
        assertEquals(assessment, parcel.readParcelable<Assessment>(Assessment::class.java.classLoader))
        parcel.recycle()
    }
}
