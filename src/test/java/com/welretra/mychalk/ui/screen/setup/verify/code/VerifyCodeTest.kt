/*
 * Checks how a logged-in guardian with no student links a child by access code. The code can be
 * typed into the manual entry form, be rejected as too short or as unknown, or be read from a
 * scanned QR link whose last path segment is the code. @Before logs in through the Authenticator
 * so every verify screen acts for that account. Success shows as MainActivity starting with
 * student id 4 selected.
 */
package com.welretra.mychalk.ui.screen.setup.verify.code

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.binding.ScannerBinding
import app.binding.TextInputFormBinding
import app.core.DataResult
import app.login.Authenticator
import app.session.MyChalkSession
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.welretra.mychalk.R
import com.welretra.mychalk.ui.screen.main.MainActivity
import host.ShadowGoogleApiAvailability
import host.startedScreen
import host.texts
import host.waitFor
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.SchoolServer

/** A guardian with no student yet (Sam Ortiz) links their child, Mia, by her access code. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class])
class VerifyCodeTest {
    private val server = SchoolServer.start(SchoolServer.DEFAULT_PORT)
    /**
     * A getter, so every read asks the current Koin graph rather than keeping one instance in the
     * field.
     */
    private val session get() = GlobalContext.get().get<MyChalkSession>()

    @Before
    fun logIn() {
        val login = GlobalContext.get().get<Authenticator>()
            .authenticate(Authenticator.LoginMethod.EmailPassword("sam.ortiz@parent.example", "chalk-sam")).blockingFirst()
        // Fails the setup unless the login returned DataResult.Some.
        assertTrue(login.toString(), login is DataResult.Some<*>)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /**
     * The first child of the content frame, the view that the bindings below bind to.
     */
    private fun content(screen: Activity) = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @Test
    fun aTypedCodeLinksTheStudentAndOpensTheMainScreen() {
        val screen = Robolectric.buildActivity(VerifyEnterManuallyActivity::class.java).setup().get()
        val form = TextInputFormBinding.bind(content(screen))
        form.inputText.setText("MO77 3108")
        form.buttonSubmit.performClick()

        startedScreen(MainActivity::class.java)
        assertEquals(4L, session.selectedStudent?.id)
    }

    @Test
    fun aShortCodeAndAnUnknownCodeShowTheirErrors() {
        val screen = Robolectric.buildActivity(VerifyEnterManuallyActivity::class.java).setup().get()
        val form = TextInputFormBinding.bind(content(screen))
        // The same characters without the space count as too short: Submit stays disabled, and
        // Done shows the short-code error.
        form.inputText.setText("MO773108")
        assertFalse(form.buttonSubmit.isEnabled)
        form.inputText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.code_too_short), form.inputLayout.error?.toString())

        // A well-formed but unknown code enables Submit; the server then rejects it.
        form.inputText.setText("ZZ00 0000")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.buttonSubmit.isEnabled)
        form.buttonSubmit.performClick()
        waitFor("the server's error") { texts(screen.window.decorView).firstOrNull { it == "That code is not valid." } }
        // After the rejection the screen stays open and the session still has no students.
        assertFalse(screen.isFinishing)
        assertTrue(session.students.isEmpty())
    }

    @Test
    fun aScannedLinkVerifiesItsLastPathSegment() {
        // Camera permission is granted first so the scanner screen can set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(VerifyScanQrActivity::class.java).setup().get()
        val scanner = ScannerBinding.bind(content(screen)).scannerView
        // resultHandler is a private field of ZXingScannerView, so reflection reads it to deliver
        // a result without any camera.
        val handler = ZXingScannerView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(scanner)

        (handler as ZXingScannerView.ResultHandler)
            .handleResult(Result("https://mychalk.example/v/MO77%203108", null, null, BarcodeFormat.QR_CODE))

        // The link's last segment, with %20 for the space, decodes to the same code typed in the
        // first test, and it selects the same student, id 4.
        startedScreen(MainActivity::class.java)
        assertEquals(4L, session.selectedStudent?.id)
    }
}
