/*
 * Drives a student's attempt at online assessment 101 in TakeAssessmentActivity against the school
 * server, then checks the outcome by reading the server's JSON API with the session's auth token.
 * The helpers find views by walking the view tree, move the ViewPager and take its fragment pages,
 * and poll with a local waitFor that fails after 250 tries. The attempt itself is read from the
 * activity's result intent. Tests cover answering, bookmarking, jumping from the overview and
 * submitting, the last-minute footer, uploading a file through the picker and deleting it, two
 * answers saved at once, colour rows in a picker, and focus logs when the app goes to the
 * background and back.
 */
package com.welretra.mychalk.ui.screen.takeassessment

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.SessionManager
import app.login.Authenticator
import app.picker.PickerDialogs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.ui.screen.kept
import host.startProviders
import java.io.File
import java.net.URL
import java.time.Duration
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubserver.SchoolServer

/** A student takes the online "Quadratics quiz" (assessment 101) against the school server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TakeAssessmentActivityTest {
    private lateinit var server: SchoolServer

    @Before
    fun logIn() {
        // Started in @Before rather than in a field initializer, so if starting fails the field
        // stays uninitialized and stop skips it.
        server = SchoolServer.start(SchoolServer.DEFAULT_PORT)
        // Logs in as the student, so both the activity and serverGet act for that account.
        GlobalContext.get().get<Authenticator>()
            .authenticate(Authenticator.LoginMethod.EmailPassword("jamie.rivera@student.example", "chalk-jamie")).blockingFirst()
    }

    @After
    fun stop() {
        stopKoin()
        if (::server.isInitialized) server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 250 times, idling the main looper before each check and sleeping 20 ms after
     * each miss. That is about 250 × 20 = 5000 ms of sleep before it fails with the label.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** What the server holds, read as the app's user through the server's own API. */
    private fun serverGet(path: String): JsonObject {
        // A plain URL connection with the session manager's token in an auth-token header; for an
        // HTTP connection, getInputStream throws on an error status.
        val connection = URL(server.address() + path).openConnection()
        connection.setRequestProperty("auth-token", GlobalContext.get().get<SessionManager>().authToken)
        return connection.getInputStream().reader().use { JsonParser.parseReader(it).asJsonObject }
    }

    /**
     * Returns the question instance for questionId in the attempt as the server holds it, or null
     * if there is none.
     */
    private fun answer(instanceId: Long, questionId: Long): JsonObject? =
        serverGet("assessment/assessment_instances/$instanceId.json?student_id=1").getAsJsonArray("question_instances")
            .map { it.asJsonObject }.firstOrNull { it["question_id"].asLong == questionId }

    private fun find(root: View, condition: (View) -> Boolean): View? {
        // Depth-first in preorder: the root is tested before its children, and the first match in
        // child order wins.
        if (condition(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), condition)?.let { return it }
        return null
    }

    /**
     * Requires isShown, so text on a page or row that is not visible does not match.
     */
    private fun withText(root: View, text: String) = find(root) { it is TextView && it.text.toString() == text && it.isShown }

    /**
     * Walks up the parents to the view whose parent is a RecyclerView, the row to click; null if
     * the view is in no list.
     */
    private fun rowOf(view: View?): View? = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }

    private fun open(): ActivityController<TakeAssessmentActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), TakeAssessmentActivity::class.java)
            .putExtra("assessment_id", 101L).putExtra("assessment_name", "Quadratics quiz")
        val controller = Robolectric.buildActivity(TakeAssessmentActivity::class.java, intent).setup()
        // The pager gets its adapter only once the questions have loaded.
        waitFor("the questions") { pager(controller.get()).adapter != null }
        return controller
    }

    private fun pager(activity: Activity) = activity.findViewById<ViewPager>(R.id.view_pager)

    private fun page(activity: Activity, position: Int): View {
        // Jumping without smooth scroll and then idling lets the pager create the page.
        // instantiateItem then gives the fragment for that position, whose view is returned.
        pager(activity).setCurrentItem(position, false)
        idle()
        return (pager(activity).adapter!!.instantiateItem(pager(activity), position) as Fragment).requireView()
    }

    /**
     * The activity puts the attempt into its result intent, so the attempt id and the submitted
     * flag are read from there.
     */
    private fun instanceOf(activity: Activity): AssessmentInstance =
        shadowOf(activity).resultIntent.getParcelableExtra("assessment_instance")!!

    @Test
    fun aStudentAnswersBookmarksJumpsFromTheOverviewAndSubmits() {
        val activity = open().get()
        val attemptId = instanceOf(activity).id
        // assessment instructions, the instruction, four questions and the review page
        assertEquals(7, pager(activity).adapter!!.count)
        val overview = activity.findViewById<RecyclerView>(R.id.question_overview_recycler_view)
        // Each overview label must be found as shown text inside the overview list.
        assertTrue(listOf("Instructions", "Instruction", "Question 1", "Question 4", "Review and submit").all { withText(overview, it) != null })
        val timer = activity.findViewById<TextView>(R.id.timer_text_view)
        waitFor("the timer") { timer.text.startsWith("00:44:") } // a 45-minute timer, the close days away

        (find(page(activity, 2)) { it is RadioButton && it.text == "x = 2 and x = 3" } as RadioButton).performClick()
        // Page 2 is question 1 (id 1002), because two instruction pages come first; the server
        // stores the chosen option as answer "0".
        waitFor("the answer on the server") { answer(attemptId, 1002)?.get("answer")?.asString == "0" }

        page(activity, 3)
        // The bookmark acts on the current page, question 2 (id 1003). Its menu title then changes
        // to the bookmarked string.
        shadowOf(activity).clickMenuItem(R.id.action_bookmark)
        waitFor("the bookmark on the server") { answer(attemptId, 1003)?.get("is_bookmarked")?.asBoolean == true }
        assertEquals(activity.getString(R.string.action_bookmarked), shadowOf(activity).optionsMenu.findItem(R.id.action_bookmark).title)

        // Tapping "Question 3" in the overview moves the pager to page 4, which is two pages of
        // instructions plus question index 2.
        rowOf(withText(overview, "Question 3"))!!.performClick()
        idle()
        assertEquals(4, pager(activity).currentItem)

        // Page 6 is the review, which lists only the questions still needing attention.
        val review = page(activity, 6)
        assertTrue(withText(review, "Question 2") != null) // bookmarked
        assertTrue(withText(review, "Question 4") != null) // unanswered
        assertTrue(withText(review, "Question 1") == null) // answered
        (find(review) { it is Button && it.text == "Submit" })!!.performClick()
        idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Submit asks for confirmation first; the positive button submits, and the screen then
        // finishes.
        waitFor("the screen to close") { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(instanceOf(activity).onlineAssessmentInstance!!.isSubmitted)
        // once submitted the server marks the multiple-choice answer (correct: 2 of 2)
        val marked = serverGet("student_access/assessment_instances/$attemptId.json?student_id=1&assessment_id=101")
            .getAsJsonArray("question_instances").map { it.asJsonObject }.first { it["question_id"].asLong == 1002L }
        assertEquals(2.0, marked["value"].asDouble, 0.0)
    }

    @Test
    fun underAMinuteLeftTheFooterSaysSo() {
        // the quiz closes in half a minute
        server.kept<JsonObject>("school").getAsJsonArray("assessments").map { it.asJsonObject }.first { it["id"].asLong == 101L }
            .getAsJsonObject("online_assessment").getAsJsonObject("settings").addProperty("close_time", DateTime.now(DateTimeZone.UTC).plusSeconds(30).toString())
        // The edit above sets the kept quiz's close_time to 30 seconds from now in UTC before the
        // activity opens, so the timer starts with under a minute left.
        val footer = open().get().findViewById<TextView>(R.id.toolbar_title)
        waitFor("the footer") { footer.isShown }
        assertEquals("Less than a minute left", footer.text.toString())
    }

    /** Picks [file] through the upload page's add tile and the picker's File row. */
    private fun pickFile(activity: TakeAssessmentActivity, upload: View, file: File) {
        // The add tile is itself a row of a list; tapping it opens the picker dialog, which is the
        // last fragment added.
        rowOf(withText(upload, "+ Add file"))!!.performClick()
        idle()
        val picker = activity.supportFragmentManager.fragments.last().requireView()
        rowOf(withText(picker, "File"))!!.performClick()
        idle()
        // Choosing File starts a GET_CONTENT request for a result, and the test answers it with a
        // file Uri, as a system picker would.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun aFileIsUploadedThroughThePickerAndDeleted() {
        val activity = open().get()
        val attemptId = instanceOf(activity).id
        val upload = page(activity, 5)

        // a file that cannot be read ends its upload, and the page takes the next one
        pickFile(activity, upload, File(activity.cacheDir, "missing.png"))
        // Waits until the latest dialog is a ProgressDialog that is no longer showing, meaning the
        // failed upload has ended.
        waitFor("the failed upload to end") { (ShadowDialog.getLatestDialog() as? ProgressDialog)?.isShowing == false }

        // 2048 bytes whose values run 0, 1, 2… through toByte, so the length of the stored copy
        // can be checked.
        val file = File(activity.cacheDir, "graph.png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        pickFile(activity, upload, file)
        waitFor("the upload") { answer(attemptId, 1005)?.getAsJsonArray("attachments")?.size() == 1 }
        val stored = answer(attemptId, 1005)!!.getAsJsonArray("attachments")[0].asJsonObject
        assertEquals("graph.png", stored["file_name"].asString)
        // The stored path is a URL the server serves, and its content must again be 2048 bytes
        // long.
        assertEquals(2048, URL(stored["path"].asString).readBytes().size)

        val files = upload.findViewById<RecyclerView>(R.id.file_upload_recycler_view)
        // The list grows from one item to two with the uploaded file's row, and child 0 is
        // long-pressed as that row.
        waitFor("the file row") { files.adapter!!.itemCount == 2 }
        // A long press asks whether to delete the file; the positive button below confirms.
        files.getChildAt(0).performLongClick()
        idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the delete") { answer(attemptId, 1005)!!.getAsJsonArray("attachments").size() == 0 }
        // After the server drops the attachment, the list shrinks back to one item.
        waitFor("the row to go") { files.adapter!!.itemCount == 1 }
    }

    @Test
    fun answersOfTwoQuestionsSavedTogetherBothEndTheSavingStatus() {
        val activity = open().get()
        // Both question pages are created before either answer, so the two saves start together.
        val first = page(activity, 2)
        val second = page(activity, 3)
        (find(first) { it is RadioButton && it.text == "x = 2 and x = 3" } as RadioButton).performClick()
        (find(second) { it is RadioButton && it.text == "True" } as RadioButton).performClick()
        val status = activity.window.decorView
        waitFor("the saving status") { withText(status, "Saving…") != null }
        // Uses host.waitFor here: it waits for a non-null value, and takeIf turns false into null,
        // so polling goes on until no "Saving…" text is shown.
        host.waitFor("the saving status to go") { (withText(status, "Saving…") == null).takeIf { it } }
    }

    /** A picker of colours, as a screen other than the upload page lists them. */
    class ColourPickerHost : Fragment(), PickerDialogs.PickerListener {
        override fun getItemCount(request: Int) = 2
        override fun getItem(request: Int, position: Int) = PickerDialogs.PickerItem("Colour $position", listOf(Color.RED, Color.BLUE)[position], null)
        override fun onSelectionChanged(picker: DialogFragment, request: Int, selected: List<Int>) = Unit
    }

    @Test
    fun eachRowOfAColourPickerShowsItsOwnColour() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the host before the dialog is given it as target fragment.
        val host = ColourPickerHost().also { activity.supportFragmentManager.beginTransaction().add(it, null).commitNow() }
        // A picker built with an empty list of its own, so its rows can only come from the host.
        PickerDialogs.create(false, 0, emptyList(), activity.resources).apply { setTargetFragment(host, 0) }
            .show(activity.supportFragmentManager, null)
        idle()
        val boxes = mutableListOf<Int?>()
        // The walk is used only to visit every view. The condition records the colour of each
        // ImageView's GradientDrawable and returns false, so the walk never stops early.
        find(activity.supportFragmentManager.fragments.last().requireView()) {
            ((it as? ImageView)?.drawable as? GradientDrawable)?.let { box -> boxes += box.color?.defaultColor }
            false
        }
        // The rows show their own colours, red then blue, each from its own item.
        assertEquals(listOf(Color.RED, Color.BLUE), boxes)
    }

    /**
     * Reads the attempt's logs as the server keeps them, under the assessment's current instance.
     */
    private fun logs() = serverGet("assessment/assessments/101.json").getAsJsonObject("assessment_instance")
        .getAsJsonObject("online_assessment_instance").getAsJsonArray("logs").map { it.asString }

    /**
     * Pauses and stops the activity, lets one second of main-looper time pass, then starts and
     * resumes it again.
     */
    private fun backgroundAndBack(controller: ActivityController<TakeAssessmentActivity>) {
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controller.start().resume()
        idle()
    }

    @Test
    fun leavingAndComingBackDuringAnAttemptIsLoggedUntilTheStudentLeaves() {
        // the app's process lifecycle (once per run: ProcessLifecycleOwner keeps the observers of earlier tests)
        startProviders()
        val controller = open()
        backgroundAndBack(controller)
        // Exactly two entries: lost focus first, then returned focus.
        waitFor("the focus log") { logs().size == 2 }
        assertTrue(logs()[0], logs()[0].startsWith("lost focus of page on "))
        assertTrue(logs()[1], logs()[1].startsWith("returned focus of page on "))

        // "Keep working" stays; "Leave" closes with the attempt still open
        val activity = controller.get()
        // Back asks before leaving: the neutral button keeps the attempt on screen, and the
        // negative one leaves.
        activity.onBackPressed()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        // Leaving sets RESULT_CANCELED, and the attempt in the result is not submitted.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertFalse(instanceOf(activity).onlineAssessmentInstance!!.isSubmitted)

        // Once the student has left, another trip to the background must add no logs. The sleep
        // and the idle give any late write time to reach the server first.
        backgroundAndBack(controller)
        Thread.sleep(300)
        idle()
        assertEquals(2, logs().size)
    }
}
