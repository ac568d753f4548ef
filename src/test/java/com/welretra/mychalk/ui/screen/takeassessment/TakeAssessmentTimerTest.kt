/*
 * Checks how the take-assessment view model loads an attempt and how much time it shows as left on
 * the timer's first tick. Fake AssessmentApi and AssessmentInstanceApi objects answer at once with
 * a given result. A stub screen records every state it is told to render, and the main looper is
 * driven until a third state arrives. remaining builds the assessment and the attempt from one
 * clock reading, so the expected countdown can be checked in whole minutes.
 */
package com.welretra.mychalk.ui.screen.takeassessment

import android.os.Looper
import com.google.gson.Gson
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.data.models.OnlineAssessment
import com.welretra.mychalk.data.models.OnlineAssessmentInstance
import com.welretra.mychalk.data.models.OnlineAssessmentSettings
import com.welretra.mychalk.data.models.QuestionInstance
import com.welretra.mychalk.data.network.AssessmentApi
import com.welretra.mychalk.data.network.AssessmentInstanceApi
import io.reactivex.Observable
import org.joda.time.DateTime
import org.joda.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/**
 * The load and countdown of an attempt, from the view model (its session comes from the app's
 * graph, so this runs under Robolectric); the attempt is handed in as the server would send it.
 */
@RunWith(RobolectricTestRunner::class)
class TakeAssessmentTimerTest {
    /**
     * Clears the global Koin context that the view model's session is read from, so each test
     * starts from a fresh one.
     */
    @After
    fun stop() = stopKoin()

    /** The time left shown after the first tick, for an attempt started [startedAgo] minutes ago. */
    private fun remaining(timerMinutes: Long?, startedAgo: Int, closesIn: Int): Duration? {
        // The close time and the start time come from this one reading, so the only drift from the
        // expected value is the few seconds that pass before the first tick.
        val now = DateTime.now()
        // A null timerMinutes leaves the settings without a per-attempt timer, so the close time
        // is the only limit.
        val assessment = Assessment(id = 101, onlineAssessment = OnlineAssessment(settings = OnlineAssessmentSettings(
            closeTime = now.plusMinutes(closesIn), timer = timerMinutes?.let { Duration.standardMinutes(it) })))
        val attempt = AssessmentInstance(id = 5, onlineAssessmentInstance = OnlineAssessmentInstance(id = 6, startTime = now.minusMinutes(startedAgo)))
        // The last state is the one from the first tick, because states returns only after more
        // than two states have been rendered.
        return states(AssessmentApi.ShowResult(assessment, attempt)).last().timeRemaining
    }

    /** The states the screen is given up to the timer's first tick, when the server sends [shown]. */
    private fun states(shown: AssessmentApi.ShowResult): List<TakeAssessmentViewState> {
        // show answers with Observable.just, so the assessment arrives as soon as the view model
        // subscribes.
        val assessmentApi = object : AssessmentApi {
            override fun show(id: Long) = Observable.just(Response.success(shown))
        }
        // showAssess answers with empty lists. The other methods throw, so the test fails if the
        // load ever calls them.
        val instanceApi = object : AssessmentInstanceApi {
            override fun showAssess(id: Long, studentId: Long) =
                Observable.just(Response.success(AssessmentInstanceApi.ShowResult(emptyList(), emptyList())))
            override fun search(adminSemesterId: Long, studentId: Long, sectionId: Long?, page: Int, perPage: Int) = throw UnsupportedOperationException()
            override fun showStudent(id: Long, studentId: Long, assessmentId: Long) = throw UnsupportedOperationException()
            override fun submit(id: Long, studentId: Long) = throw UnsupportedOperationException()
        }
        val states = mutableListOf<TakeAssessmentViewState>()
        val screen = object : TakeAssessmentIntents {
            // Emits the id 101 once, and the other intents never emit, so the load and the timer
            // are the only things that produce states.
            override val loadAssessmentIntent = Observable.just(101L)
            override val updateQuestionInstanceIntent = Observable.never<QuestionInstance>()
            override val startSaveIntent = Observable.never<Long>()
            override val finishSaveIntent = Observable.never<Long>()
            override val submitAssessmentIntent = Observable.never<Unit>()
            override fun render(viewState: TakeAssessmentViewState) { states += viewState }
        }
        val viewModel = TakeAssessmentViewModel(GlobalContext.get().get(), assessmentApi, instanceApi)
        viewModel.attachView(screen)
        // This polls at most 100 times, sleeping 20 ms each time, so it waits about two seconds
        // plus the time spent idling. Idling the main looper delivers results posted from other
        // threads. Once a third state is in, return@repeat skips the rest of each remaining pass,
        // so those passes do nothing.
        repeat(100) {
            if (states.size > 2) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The view model is destroyed before the assertion, so the timer stops even when the test
        // fails.
        viewModel.destroy()
        assertTrue("the first tick", states.size > 2)
        return states
    }

    @Test
    fun anAssessmentWithNoAttemptYetEndsItsLoad() {
        // The JSON is parsed with the app's own Gson, so the null assessment_instance reaches the
        // view model just as a server response would.
        val shown = GlobalContext.get().get<Gson>()
            .fromJson("""{"assessment": {"id": 101}, "assessment_instance": null}""", AssessmentApi.ShowResult::class.java)
        val loaded = states(shown).last()
        // The load must end with an error shown, not stay in loading.
        assertFalse(loaded.isLoading)
        assertNotNull(loaded.error)
    }

    /**
     * The check accepts up to ten seconds below the expected time. For 20 minutes, anything from
     * 1190 to 1200 seconds passes. The !! makes a null remaining fail the test.
     */
    private fun assertAbout(minutes: Int, remaining: Duration?) =
        assertTrue("$remaining", remaining!!.standardSeconds in minutes * 60L - 10..minutes * 60L)

    @Test
    fun theNearerOfTheTimerAndTheCloseCountsDownToZero() {
        // A 30-minute timer started 10 minutes ago leaves 20 minutes, which is nearer than the
        // close a day away.
        assertAbout(20, remaining(timerMinutes = 30, startedAgo = 10, closesIn = 60 * 24))
        // The close in 5 minutes comes before the timer's 20 remaining minutes, so it wins.
        assertAbout(5, remaining(timerMinutes = 30, startedAgo = 10, closesIn = 5))
        // Started 40 minutes ago on a 30-minute timer, the time left would be negative, and it is
        // shown as zero.
        assertEquals(Duration.ZERO, remaining(timerMinutes = 30, startedAgo = 40, closesIn = 60))
        assertEquals(Duration.ZERO, remaining(timerMinutes = 30, startedAgo = 10, closesIn = -1))
        // without a timer only the last hour before the close counts down
        assertAbout(30, remaining(timerMinutes = null, startedAgo = 10, closesIn = 30))
        // Three hours before the close, with no timer, nothing counts down at all.
        assertNull(remaining(timerMinutes = null, startedAgo = 10, closesIn = 3 * 60))
    }
}
