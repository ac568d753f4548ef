package com.welretra.mychalk.ui.screen.todo

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welretra.mychalk.R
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
class TodoFragmentTest : SchoolServerTest() {
    @Test
    fun theToDoPageGroupsTheStudentsAssessmentsIntoOverdueDueAndUpcoming() {
        val activity = mainScreen("morgan.lee@parent.example", "chalk-morgan")
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_homework
        fun todo() = activity.supportFragmentManager.fragments.filterIsInstance<TodoFragment>().firstOrNull()?.view
        waitFor("the to-do list") { todo()?.let { shownTexts(it).isNotEmpty() } == true }
        val names = setOf("Overdue", "Due", "Upcoming", "Functions check-in", "Cell structure quiz", "Quadratics quiz",
            "Class participation", "Graphing practice")
        // Ava has not tried the late-allowed check-in, has two open quizzes and a quiz that opens later
        assertEquals(listOf("Overdue", "Functions check-in", "Due", "Cell structure quiz", "Quadratics quiz",
            "Upcoming", "Class participation", "Graphing practice"), shownTexts(todo()!!).filter { it in names })
    }
}
