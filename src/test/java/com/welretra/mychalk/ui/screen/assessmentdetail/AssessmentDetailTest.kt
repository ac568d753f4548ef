/*
 * Opens assessments from the signed-in class feed, as a student and as a parent, and checks the
 * detail screens. Online assessments open OnlineAssessmentDetailActivity, with Overview and
 * Results pages and a button for the next step. Recorded assessments open
 * RecordedAssessmentDetailActivity, with a coloured score, a pass icon or the omitted text. A last
 * test picks an attempt in AttemptPickerActivity. Every screen is built from the intent its feed
 * row starts, and the checks on lists go through shownTexts, which skips views that are not shown.
 */
package com.welretra.mychalk.ui.screen.assessmentdetail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.colors.ChalkColors
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.ui.screen.assessmentdetail.attemptpicker.AttemptPickerActivity
import com.welretra.mychalk.ui.screen.assessmentdetail.results.AssessmentResultsFragment
import org.robolectric.Shadows.shadowOf
import androidx.viewpager.widget.ViewPager
import com.welretra.mychalk.R
import com.welretra.mychalk.ui.screen.SchoolWork.openFromFeed
import org.robolectric.Robolectric
import com.welretra.mychalk.ui.screen.SchoolWork.mainScreen
import com.welretra.mychalk.ui.screen.SchoolWork.shownTexts
import com.welretra.mychalk.ui.screen.SchoolWork.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.welretra.mychalk.ui.screen.SchoolServerTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A very tall screen gives the lists room to lay out every row, so shownTexts can find all of
 * them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h6000dp")
class AssessmentDetailTest : SchoolServerTest() {
    /**
     * Builds the online detail screen from the intent a feed row started, and runs it through
     * setup.
     */
    private fun online(intent: Intent) =
        Robolectric.buildActivity(OnlineAssessmentDetailActivity::class.java, intent).setup().get()

    /**
     * Selects the second page and waits until its results fragment has a view, which it then
     * returns.
     */
    private fun results(detail: OnlineAssessmentDetailActivity): View {
        detail.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // Assigned inside the waitFor lambda, which only completes once the view exists.
        lateinit var page: View
        waitFor("the results page") {
            detail.supportFragmentManager.fragments.filterIsInstance<AssessmentResultsFragment>().firstOrNull()?.view
                ?.also { page = it } != null
        }
        return page
    }

    @Test
    fun onlineAssessmentsOfferTheNextStepAndShowReturnedAttemptsWhileRecordedOnesShowTheScore() {
        val feed = mainScreen("jamie.rivera@student.example", "chalk-jamie")

        val inProgress = online(openFromFeed(feed, "Cell structure quiz"))
        val pager = inProgress.findViewById<ViewPager>(R.id.view_pager)
        // The page titles, in order.
        assertEquals(listOf("Overview", "Results"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        val button = inProgress.findViewById<Button>(R.id.button)
        // The button's text and enabled state are compared together as one pair.
        assertEquals("Resume assessment" to true, button.text.toString() to button.isEnabled)
        // an attempt in progress has no results yet
        assertFalse(shownTexts(results(inProgress)).contains("Question 1"))

        // the returned attempt's questions, scores and comments show; a retake is offered while late work is allowed
        val checkIn = openFromFeed(feed, "Functions check-in")
        val returned = online(checkIn)
        val retake = returned.findViewById<Button>(R.id.button)
        assertEquals("Start new attempt" to true, retake.text.toString() to retake.isEnabled)
        val returnedPage = results(returned)
        val returnedResults = shownTexts(returnedPage)
        // The score is the sum of the question marks: 3 of 3 plus 0 of 2 makes 3/5, shown as 60%.
        // On failure, the message lists every text that was shown.
        assertTrue(returnedResults.toString(), returnedResults.containsAll(listOf("3/5 (60%)", "Question 1", "3 of 3", "Question 2",
            "0 of 2", "A vertical line is not a function.")))
        // its question sheet shows, and stays after a pull-to-refresh that changes nothing
        val sheet = BottomSheetBehavior.from(returned.findViewById<View>(R.id.question_overview_sheet))
        // The sheet first has to settle into its collapsed state.
        waitFor("the question sheet") { sheet.state == BottomSheetBehavior.STATE_COLLAPSED }
        // Reloads with the same assessment the feed passed, so nothing on the screen should
        // change.
        returned.supportFragmentManager.fragments.filterIsInstance<AssessmentResultsFragment>().first()
            .reloadAssessmentIntent.onNext(checkIn.getParcelableExtra("assessment")!!)
        // Waiting for the spinner to stop means the reload has finished before the sheet is
        // checked again.
        waitFor("the refresh") { !returnedPage.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing }
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)

        // submitted but kept until the teacher returns it: no questions, and nothing more to take
        val held = online(openFromFeed(feed, "Poetry terms"))
        val submitted = held.findViewById<Button>(R.id.button)
        // The button is disabled and labelled Submitted.
        assertEquals("Submitted" to false, submitted.text.toString() to submitted.isEnabled)
        assertFalse(shownTexts(results(held)).contains("Question 1"))

        val scored = Robolectric.buildActivity(RecordedAssessmentDetailActivity::class.java,
            openFromFeed(feed, "Linear equations test")).setup().get()
        val score = scored.findViewById<TextView>(R.id.score_text_view)
        assertEquals("85%", score.text.toString())
        // The score colour is the one ChalkColors picks for the fraction, where 85% is 0.85.
        assertEquals(ChalkColors.colorForFraction(0.85), score.currentTextColor)

        val passed = Robolectric.buildActivity(RecordedAssessmentDetailActivity::class.java,
            openFromFeed(feed, "Lab safety form")).setup().get()
        val icon = passed.findViewById<ImageView>(R.id.binary_status_icon)
        // Pass or fail work shows an icon instead of a score; createdFromResId tells which
        // drawable the icon was built from.
        assertEquals(R.drawable.ic_confirm, shadowOf(icon.drawable).createdFromResId)
        assertFalse(passed.findViewById<TextView>(R.id.score_text_view).isShown)
    }

    @Test
    fun anOmittedResultSaysSo() {
        // Signs in as a parent.
        val feed = mainScreen("morgan.lee@parent.example", "chalk-morgan")
        val excused = Robolectric.buildActivity(RecordedAssessmentDetailActivity::class.java,
            openFromFeed(feed, "Essay: the industrial revolution")).setup().get()
        // An excused result shows the omitted string instead of a number.
        assertEquals(excused.getString(R.string.omitted), excused.findViewById<TextView>(R.id.score_text_view).text.toString())
    }

    @Test
    fun pickingAnAttemptReturnsIt() {
        val feed = mainScreen("jamie.rivera@student.example", "chalk-jamie")
        // The picker gets the same assessment that the feed row carried.
        val assessment = openFromFeed(feed, "Functions check-in").getParcelableExtra<Assessment>("assessment")!!
        val attempt = assessment.assessmentInstances.first()
        val picker = Robolectric.buildActivity(AttemptPickerActivity::class.java, Intent()
            .putExtra(AttemptPickerActivity.EXTRA_ASSESSMENT, assessment)
            .putExtra(AttemptPickerActivity.EXTRA_SELECTED_ASSESSMENT_INSTANCE, attempt)).setup().get()

        // The first row stands for the first attempt.
        picker.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The result intent returns the chosen attempt under the same extra key it was given with,
        // matched by its id.
        assertEquals(attempt.id, shadowOf(picker).resultIntent
            .getParcelableExtra<AssessmentInstance>(AttemptPickerActivity.EXTRA_SELECTED_ASSESSMENT_INSTANCE)!!.id)
    }
}
