/*
 * Checks showActivityError on an AppCompat activity that Robolectric creates and starts. A
 * UserErrorException must put the server's own text in the view tree with no dialog, while a
 * ServerErrorException must open a dialog that wraps its message in a generic sentence. texts
 * walks the whole window's view tree and collects every TextView's text, so the check does not
 * depend on which view shows the message.
 */
package app.extensions

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welretra.android.shared.util.ServerErrorException
import com.welretra.android.shared.util.UserErrorException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ErrorDisplayTest {
    // MyChalkApplication starts Koin for each test
    @After
    fun stopGraph() {
        stopKoin()
    }

    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    private val activity = controller.get().apply {
        // The theme is set before setup creates the activity's views, so they are built under a
        // Material Components theme.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
    }
    private val content = FrameLayout(activity)

    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun userErrorsShowTheServerTextOtherErrorsTheGenericDialog() {
        activity.setContentView(content)
        activity.showActivityError(UserErrorException("Wrong password"), content)
        // Idling the main looper runs the work showActivityError posted, so its output is on
        // screen before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(activity.window.decorView).contains("Wrong password"))
        // Null means no dialog has been shown so far in this test.
        assertNull(ShadowDialog.getLatestDialog())

        activity.showActivityError(ServerErrorException("An unknown error occurred (503)"), content)
        shadowOf(Looper.getMainLooper()).idle()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("Something went wrong. Please try again. (An unknown error occurred (503))", message.text.toString())
    }
}
