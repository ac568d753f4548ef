package com.welretra.mychalk.ui.screen

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.DataResult
import app.login.Authenticator
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Section
import com.welretra.mychalk.ui.screen.main.MainActivity
import com.welretra.mychalk.ui.screen.syteza.SyteZaFragment
import app.syteza.AssessmentAdapter
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.junit.After
import org.koin.core.context.stopKoin
import stubserver.SchoolServer
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Runs the stand-in server for a test of the real app, and ends the app's graph after it. */
abstract class SchoolServerTest {
    protected val server = SchoolServer.start(SchoolServer.DEFAULT_PORT)

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }
}

/** What the stand-in server keeps under [field] (its school, the login links it sent), as it stands. */
@Suppress("UNCHECKED_CAST")
fun <T> SchoolServer.kept(field: String): T =
    SchoolServer::class.java.getDeclaredField(field).apply { isAccessible = true }.get(this) as T

/** Signs in through the graph's Authenticator and waits on the app's asynchronous work. */
object SchoolWork {
    fun logIn(email: String, password: String) {
        val result = GlobalContext.get().get<Authenticator>()
            .authenticate(Authenticator.LoginMethod.EmailPassword(email, password)).blockingFirst()
        assertTrue(result.toString(), result is DataResult.Some<*>)
    }

    /** Signs in and starts the main screen with the class of [sectionId] chosen, as the section chooser returns it. */
    fun mainScreen(email: String, password: String, sectionId: Long? = null): MainActivity {
        logIn(email, password)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the class feed") { feed(activity)?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0 > 0 }
        if (sectionId != null) {
            val sections = feed(activity)!!.requireArguments().getParcelableArrayList<Section>("sections")!!
            activity.selectSectionIntent.onNext(sections.first { it.id == sectionId } to sections)
            waitFor("the class's assessments") {
                val shown = (feed(activity)?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? AssessmentAdapter)?.currentList
                shown?.isNotEmpty() == true && shown.all { it.sectionId == sectionId }
            }
        }
        return activity
    }

    fun feed(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<SyteZaFragment>().firstOrNull()

    /** The class feed's row of [name]. */
    fun feedRow(activity: MainActivity, name: String): View {
        val rows = feed(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title_text_view).text == name }
    }

    /** Taps the class feed's row of [name] and gives the screen that it starts. */
    fun openFromFeed(activity: MainActivity, name: String): Intent {
        feedRow(activity, name).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /** Runs the main looper until [condition] holds, for at most about five seconds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        host.waitFor(what) { condition().takeIf { it } }
    }

    /** The texts the user sees under [view], in layout order. */
    fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
