/*
 * Exercises the main screen of a guardian with two students against the school server. It covers
 * choosing a section in the chooser activity, the chooser presenter keeping the terms in each
 * state, a term whose classes fail to load, switching students through the toolbar menu, a student
 * with no classes, and the profile tab's store link and logout. The screen field logs in before
 * the activity is built, so the session already holds the students when MainActivity starts.
 * Activities that MainActivity starts are built by hand from the captured intents, and their
 * results are handed back through Robolectric shadows.
 */
package com.welretra.mychalk.ui.screen.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import app.binding.BottomNavPagerBinding
import app.binding.RecyclerListBinding
import app.binding.SpinnerListBinding
import app.core.DataResult
import app.core.SessionManager
import app.sections2.SectionChooserPresenter
import app.sections2.SectionChooserView
import app.sections2.SectionChooserViewState
import app.login.Authenticator
import app.session.MyChalkSession
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.AdminSemester
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.welretra.mychalk.databinding.FragmentStudentSwitcherBinding
import com.welretra.mychalk.ui.screen.kept
import com.welretra.mychalk.ui.screen.login.LoginActivity
import com.welretra.mychalk.ui.screen.main.sectionchooser.SectionChooserActivity
import com.welretra.mychalk.ui.screen.main.studentswitcher.StudentSwitcherFragment
import com.welretra.mychalk.ui.screen.profile.ProfileFragment
import host.ShadowGoogleApiAvailability
import host.laidOut
import host.startedScreen
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import io.reactivex.subjects.PublishSubject
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.SchoolServer

/** Morgan Lee, guardian of Ava (selected first) and Noah, on the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class])
class MainActivityTest {
    private val server = SchoolServer.start(SchoolServer.DEFAULT_PORT)
    /**
     * Taken from the Koin graph that the app set up; tests read the selected student and the
     * semesters from it.
     */
    private val session = GlobalContext.get().get<MyChalkSession>()
    /**
     * Logs in first and fails the test at construction unless the result is DataResult.Some, so
     * MainActivity starts with a logged-in session.
     */
    private val screen = GlobalContext.get().get<Authenticator>()
        .authenticate(Authenticator.LoginMethod.EmailPassword("morgan.lee@parent.example", "chalk-morgan")).blockingFirst()
        .let { assertTrue(it.toString(), it is DataResult.Some<*>); Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    /**
     * Binds the first child of the content frame, which is the layout MainActivity set.
     */
    private val main = BottomNavPagerBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /**
     * Waits until the laid-out list has a holder for the adapter position, then clicks that row;
     * the wait fails if the row never appears.
     */
    private fun tapRow(list: RecyclerView, position: Int) =
        waitFor("row $position") { laidOut(list).findViewHolderForAdapterPosition(position) }.itemView.performClick()

    /** Opens the section chooser from the toolbar: the intent that started it and the chooser. */
    private fun openChooser(): Pair<Intent, SectionChooserActivity> {
        // Waits until the subtitle reads the setup title, the state once the sections have loaded,
        // before tapping the toolbar.
        waitFor("the sections") { main.subtitleText.text.takeIf { it == screen.getString(R.string.setup_title) } }
        main.toolbar.performClick()
        val choose = startedScreen(SectionChooserActivity::class.java)
        // The chooser is built from the very intent that MainActivity started, so it gets the same
        // extras.
        return choose to Robolectric.buildActivity(SectionChooserActivity::class.java, choose).setup().get()
    }

    private fun chooserViews(chooser: SectionChooserActivity) =
        SpinnerListBinding.bind(chooser.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    @Test
    fun aChosenSectionTitlesTheToolbar() {
        val (choose, chooser) = openChooser()
        // row 0 is "select all", then Ava's sections of the current term
        tapRow(chooserViews(chooser).recyclerView, 1)

        assertTrue(chooser.isFinishing)
        // Hands the chooser's result back to the main screen as the system would, matched to the
        // request by the original intent.
        shadowOf(screen).receiveResult(choose, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        waitFor("the chosen section") { main.subtitleText.text.takeIf { it == "Mathematics" } }
        // The title holds the chosen section's name and period, while the subtitle holds its
        // subject.
        assertTrue(main.titleText.text.toString(), main.titleText.text.contains("Algebra II - Period 1"))
    }

    @Test
    fun aTermPickedInTheChooserKeepsTheTermsInItsStates() {
        // the chooser's presenter, which a rotated chooser meets again with its last state
        val states = mutableListOf<SectionChooserViewState>()
        val picks = PublishSubject.create<AdminSemester>()
        // A fake view with its own subject lets the test push a term pick straight into the
        // presenter and record every state it renders.
        GlobalContext.get().get<SectionChooserPresenter>().attachView(object : SectionChooserView {
            override val chooseSemesterIntent = picks
            override fun render(viewState: SectionChooserViewState) { states += viewState }
        })
        picks.onNext(session.semesters.first { it.name == "Term 1" })
        // Returns once the latest rendered state has non-null sections.
        waitFor("Term 1's classes") { states.lastOrNull()?.sections }
        // After a term is picked, the state still lists every term of the session and not just the
        // picked one.
        assertEquals(session.semesters, states.last().semesters)
    }

    @Test
    fun aTermWhoseClassesFailToLoadEndsTheLoadingWithTheError() {
        val chooser = chooserViews(openChooser().second)
        waitFor("the classes") { chooser.recyclerView.adapter }
        // The server is stopped only after the classes have loaded, so the first screen is fine
        // and the next request fails.
        server.stop() // the network is down
        // Selecting a term asks the server for that term's classes, which now fails.
        chooser.spinner.setSelection(0)

        // The failure must show as a dialog, and the progress bar must be GONE rather than left
        // spinning.
        waitFor("the error") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(View.GONE, chooser.progressBar.visibility)
    }

    private fun switchToStudent(row: Int) {
        // Cast to MenuBuilder to reach performItemAction; the menu's first item opens the student
        // switcher fragment.
        val menu = waitFor("the student menu") { main.toolbar.menu.takeIf { it.size() > 0 } } as MenuBuilder
        menu.performItemAction(menu.getItem(0), 0)
        val switcher = waitFor("the switcher") { screen.supportFragmentManager.fragments.filterIsInstance<StudentSwitcherFragment>().firstOrNull()?.view }
        tapRow(FragmentStudentSwitcherBinding.bind(switcher).recyclerView, row)
    }

    @Test
    fun theStudentSwitcherSelectsAnotherStudent() {
        // The first student, id 2, is selected at login; row 1 of the switcher is the second
        // student, id 3.
        assertEquals(2L, session.selectedStudent?.id)
        switchToStudent(1)
        waitFor("Noah selected") { session.selectedStudent?.takeIf { it.id == 3L } }
    }

    @Test
    fun aStudentInNoClassIsSelectedWithNoTerms() {
        // Noah leaves his classes, so he has no terms
        server.kept<JsonObject>("school").getAsJsonArray("sections").forEach { it.asJsonObject.getAsJsonArray("student_ids").remove(JsonPrimitive(3)) }
        // The edit above changes the server's kept school data in place: id 3 is taken out of
        // every section's student_ids before the switch.
        switchToStudent(1)
        waitFor("Noah selected") { session.selectedStudent?.takeIf { it.id == 3L } }
        // With no sections, the selected student's semesters are an empty list.
        assertEquals(emptyList<Any>(), session.semesters)
    }

    @Test
    fun theProfileTabOpensThisAppsStorePageAndLogsOut() {
        waitFor("the pages") { main.viewPager.adapter }
        val tabs = main.bottomNavigation.menu
        // The titles are checked in tab order, and each tab must also have an icon.
        assertEquals(listOf("Class feed", "Grades", "To-do", "Profile"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        assertTrue((0 until tabs.size()).all { tabs.getItem(it).icon != null })
        // Selecting this id must bring up the ProfileFragment, which the wait below looks for.
        main.bottomNavigation.selectedItemId = R.id.action_packs
        val profile = waitFor("the profile") { screen.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()?.view }
        val list = RecyclerListBinding.bind(profile).list
        // Row 2 starts the store page of the app's package, an intent read back from the shadow.
        tapRow(list, 2) // Update
        assertEquals("market://details?id=com.welretra.mychalk", shadowOf(screen).nextStartedActivity.dataString)
        // The last row logs out. The login screen starts, the session manager reports logged out,
        // and the session holds no students.
        tapRow(list, list.adapter!!.itemCount - 1)

        startedScreen(LoginActivity::class.java)
        assertFalse(GlobalContext.get().get<SessionManager>().isLoggedIn)
        assertTrue(session.students.isEmpty())
    }
}
