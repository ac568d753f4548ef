package com.welretra.mychalk.ui.screen.todo

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.welretra.mychalk.R
import com.welretra.mychalk.ui.screen.SchoolWork.mainScreen
import com.welretra.mychalk.ui.screen.SchoolWork.shownTexts
import com.welretra.mychalk.ui.screen.SchoolWork.waitFor
import com.welretra.mychalk.ui.screen.kept
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.welretra.mychalk.ui.screen.SchoolServerTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class TodoFragmentTest : SchoolServerTest() {
    /** Ava's to-do page, once it shows something. */
    private fun toDoPage(): TodoFragment {
        val activity = mainScreen("morgan.lee@parent.example", "chalk-morgan")
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_homework
        // The fragment is looked up again on every call, because it may not exist yet when waiting
        // starts.
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<TodoFragment>().firstOrNull()
        // The == true check treats a fragment that has no view yet as not ready.
        waitFor("the to-do list") { page()?.view?.let { shownTexts(it).isNotEmpty() } == true }
        return page()!!
    }

    @Test
    fun theToDoPageGroupsTheStudentsAssessmentsIntoOverdueDueAndUpcoming() {
        val page = toDoPage()
        // Only the headings and these assessment names are kept, so other texts, such as dates, do
        // not affect the order being compared.
        val names = setOf("Overdue", "Due", "Upcoming", "Functions check-in", "Cell structure quiz", "Quadratics quiz",
            "Class participation", "Graphing practice")
        // Ava has not tried the late-allowed check-in, has two open quizzes and a quiz that opens later
        assertEquals(listOf("Overdue", "Functions check-in", "Due", "Cell structure quiz", "Quadratics quiz",
            "Upcoming", "Class participation", "Graphing practice"), shownTexts(page.requireView()).filter { it in names })
    }

    @Test
    fun aRefreshAfterAnEmptyListShowsTheAssessmentsAgain() {
        val page = toDoPage()
        // The school object is changed in place, so the changes show up in the server's next
        // answers.
        val school = server.kept<JsonObject>("school")
        // The original array is saved here so it can be put back after the empty reload.
        val assessments = school.getAsJsonArray("assessments")
        school.add("assessments", JsonArray())
        // Each reload sends a different value.
        page.reloadSectionIntent.onNext(1.0)
        waitFor("nothing to do") { shownTexts(page.requireView()).contains("Nothing to do.") }

        school.add("assessments", assessments)
        page.reloadSectionIntent.onNext(2.0)
        waitFor("the assessments again") { shownTexts(page.requireView()).contains("Quadratics quiz") }
        // The empty-list message must be gone once the assessments come back.
        assertFalse(shownTexts(page.requireView()).contains("Nothing to do."))
    }
}
