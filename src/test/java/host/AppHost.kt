/*
 * The program's host (not a test; `mvn verify` leaves it out): starts the school server stand-in,
 * runs the manifest's MyChalkApplication under Robolectric from its launcher activity (with
 * -Dlink=URL, an ACTION_VIEW of that link), follows the activities it starts and prints each
 * screen it reaches (activity, visible texts) with a screenshot in target/screens/. It types and
 * taps nothing.
 * Run: mvn -B -q test -Dtest=AppHost [-Dlink=https://host.example/v/CODE123]
 */
package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.welretra.mychalk.ui.splash.SplashActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.SchoolServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowGoogleApiAvailability::class], qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {

    private val screens = File("target/screens")

    @Test
    fun run() {
        screens.mkdirs()
        screens.listFiles()?.forEach { it.delete() }
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        startProviders()
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
        var intent: Intent? = if (link == null) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        }.setClass(app, SplashActivity::class.java)
        var number = 1
        while (intent != null && number <= MAX_SCREENS) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = nextStarted(activity)
            show(number++, activity)
        }
    }

    /** Lets the main looper run (the app's work arrives from other threads) until the activity starts another, or a while passes. */
    private fun nextStarted(activity: Activity): Intent? {
        val deadline = System.currentTimeMillis() + WAIT_MILLIS
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun show(number: Int, activity: Activity) {
        val root = activity.window.decorView
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        println("Screen $number: ${activity.javaClass.name}" + (activity.intent.data?.let { " <$it>" } ?: "") + if (activity.isFinishing) " (finishing)" else "")
        println("  texts: " + texts(root).joinToString(" | "))
        if (dialog != null) println("  dialog: " + texts(dialog).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        if (dialog != null) {
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        val file = File(screens, "%02d-%s.png".format(number, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.path}")
    }

    /** The text of each shown TextView (buttons, toolbar titles), or its hint where an EditText is empty. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is EditText && view.text.isNullOrBlank() -> listOfNotNull(view.hint?.toString()?.let { "[$it]" })
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }

    companion object {
        private const val MAX_SCREENS = 10
        private const val WAIT_MILLIS = 8000L
        private lateinit var server: SchoolServer

        /** The server is up before the application (the manifest's MyChalkApplication) starts. */
        @BeforeClass @JvmStatic
        fun startServer() {
            server = SchoolServer.start(SchoolServer.DEFAULT_PORT)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
