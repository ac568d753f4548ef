/*
 * Checks the grades screen of a logged-in student against the school server in three states. First
 * it shows the list of classes with each class's average. Then a section pushed into the
 * activity's selectSectionIntent brings up that class's grading periods. Last, a section that
 * matches nothing shows only the no-class message. Each state is awaited by polling the texts the
 * GradesFragment view shows, then compared in screen order.
 */
package com.welretra.mychalk.ui.screen.grades

import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Section
import com.welretra.mychalk.ui.screen.SchoolWork
import com.welretra.mychalk.ui.screen.SchoolWork.mainScreen
import com.welretra.mychalk.ui.screen.SchoolWork.shownTexts
import com.welretra.mychalk.ui.screen.SchoolWork.waitFor
import org.junit.Assert.assertEquals
import com.welretra.mychalk.ui.screen.SchoolServerTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class GradesFragmentTest : SchoolServerTest() {
    @Test
    fun gradesListTheClassesWithAveragesThenOneClasssGradingPeriodsOrNothing() {
        val activity = mainScreen("jamie.rivera@student.example", "chalk-jamie")
        // Looked up again on every call, because the fragment and its view may not exist yet while
        // a state loads; returns null until then.
        fun grades() = activity.supportFragmentManager.fragments.filterIsInstance<GradesFragment>().firstOrNull()?.view
        // The elvis operator binds tighter than the comparison, so this reads (count ?: 0) > 1: it
        // waits until more than one text shows, not just a heading.
        waitFor("the classes' grades") { grades()?.let { shownTexts(it).size } ?: 0 > 1 }
        assertEquals(listOf("Classes", "Mathematics", "Algebra II - Period 1 • Ms. Patel", "72.5% (C)",
            "Science", "Biology - Period 3 • Mr. Okafor", "87.5% (B)", "Social Studies", "World History - Period 4 • Mrs. Novak",
            "84% (Meets)", "English", "English Literature - Period 6 • Mr. Duarte", "Grade not set"), shownTexts(grades()!!))

        // The sections come from the feed fragment's own arguments, so the pair pushed below
        // carries the same list the app passed to it.
        val sections = SchoolWork.feed(activity)!!.requireArguments().getParcelableArrayList<Section>("sections")!!
        activity.selectSectionIntent.onNext(sections.first { it.id == 11L } to sections)
        // The periods load only after the push, so the test waits for "Quarter 3". The next
        // assertion drops every text that contains an en dash, so only names and grades are
        // compared.
        waitFor("the grading periods") { grades()?.let { shownTexts(it).contains("Quarter 3") } == true }
        // the year, its term, then the term's periods by start; the period outside any group comes last
        assertEquals(listOf("All year", "72.5% (C)", "Term 2", "72.5% (C)", "Quarter 3", "85% (B)", "Quarter 4", "Current",
            "60% (D)", "Final exams", "Grade not set"), shownTexts(grades()!!).filter { "–" !in it })

        // Id -2 with an empty list selects no known class, so the view must end showing exactly
        // the no-class string and nothing else.
        activity.selectSectionIntent.onNext(Section(-2) to emptyList())
        val empty = activity.getString(R.string.no_class_message)
        waitFor("the empty grades") { grades()?.let { shownTexts(it) } == listOf(empty) }
    }
}
