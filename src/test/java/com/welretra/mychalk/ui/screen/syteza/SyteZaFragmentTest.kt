/*
 * Checks a class feed of assessments for a logged-in student. It looks at the titles in feed order
 * with grades, comments and file names, at which detail activity each row opens, and at an online
 * quiz not yet attempted showing its due date and status. It also checks that rows rebound after
 * scrolling show only their own assessment. The tall h2000dp qualifier lets the first test see
 * every row at once, while the second test uses h640dp so rows scroll off screen and their holders
 * get reused.
 */
package com.welretra.mychalk.ui.screen.syteza

import com.welretra.mychalk.ui.screen.SchoolWork.feed
import com.welretra.mychalk.ui.screen.SchoolWork.feedRow
import com.welretra.mychalk.ui.screen.SchoolWork.mainScreen
import com.welretra.mychalk.ui.screen.SchoolWork.openFromFeed
import com.welretra.mychalk.ui.screen.SchoolWork.shownTexts
import com.welretra.mychalk.ui.screen.assessmentdetail.OnlineAssessmentDetailActivity
import com.welretra.mychalk.ui.screen.assessmentdetail.RecordedAssessmentDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.view.View
import org.junit.Assert.assertTrue
import com.welretra.mychalk.ui.screen.SchoolServerTest
import org.junit.Test
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.welretra.mychalk.R
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SyteZaFragmentTest : SchoolServerTest() {
    @Test
    fun aClassFeedListsItsAssessmentsWithTheStudentsResultsAndOpensTheirDetails() {
        val activity = mainScreen("jamie.rivera@student.example", "chalk-jamie", sectionId = 11)

        // Empty texts are dropped so the checks below see only filled fields.
        val shown = shownTexts(feed(activity)!!.requireView()).filter { it.isNotEmpty() }
        assertTrue(shown.containsAll(listOf("60% (D)", "85% (B)", "Well done", "formula-sheet.txt")))
        // Filtering the shown texts down to the four titles keeps their order on screen, which is
        // the order checked.
        assertEquals(listOf("Graphing practice", "Quadratics quiz", "Functions check-in", "Linear equations test"),
            shown.filter { it in setOf("Graphing practice", "Quadratics quiz", "Linear equations test", "Functions check-in") })

        // openFromFeed gives back the intent that the tapped row started; its component names the
        // detail activity that would open.
        val recorded = openFromFeed(activity, "Linear equations test")
        assertEquals(RecordedAssessmentDetailActivity::class.java.name, recorded.component?.className)
        val online = openFromFeed(activity, "Functions check-in")
        assertEquals(OnlineAssessmentDetailActivity::class.java.name, online.component?.className)
        // an online quiz not yet attempted shows its due date and status, and opens too
        val quiz = shownTexts(feedRow(activity, "Quadratics quiz"))
        assertTrue(quiz.toString(), "Not submitted" in quiz && quiz.any { it.startsWith("Due ") })
        assertEquals(OnlineAssessmentDetailActivity::class.java.name, openFromFeed(activity, "Quadratics quiz").component?.className)
    }

    @Test
    @Config(qualifiers = "h640dp")
    fun aReusedRowShowsOnlyItsOwnAssessmentsDueDateStatusGradeAndFiles() {
        val activity = mainScreen("jamie.rivera@student.example", "chalk-jamie")
        // On the shorter screen only some rows are laid out at a time.
        val rows = feed(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The rows on screen as first bound, before any holder has been reused.
        val fresh = rowsShown(rows)
        // down row by row and back: the rows are bound again in holders that showed other assessments
        val last = rows.adapter!!.itemCount - 1
        ((0..last) + (last downTo 0)).forEach { rows.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle() }
        // Scrolling to every position forward and then back, with the looper idled after each
        // step, recycles holders into other rows before this second read.
        val reused = rowsShown(rows)
        // The reused "Book report" row shows exactly its title, its class and its kind, with no
        // due date, grade or files carried over from another row.
        assertEquals(listOf("Book report", "English", "Project"), reused.first { it[0] == "Book report" })
        // Each reused row must equal the row with the same title as it was first shown.
        reused.forEach { row -> assertEquals(fresh.first { it[0] == row[0] }, row) }
        // a recorded row shows no status badge
        assertFalse(feedRow(activity, "Book report").findViewById<View>(R.id.status_icon).isShown)
    }

    /** The texts of the rows on screen, one list a row, its title first. */
    private fun rowsShown(rows: RecyclerView) = (0 until rows.childCount).map { shownTexts(rows.getChildAt(it)).filter { t -> t.isNotEmpty() } }
}
