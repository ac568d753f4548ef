/*
 * Checks the login screen against the school server started for each test. Valid credentials open
 * the main screen and leave the user in the session held by the Koin graph. The button stays
 * disabled until the email is well formed and the password is non-empty. A rejected password shows
 * the server's message and neither closes the screen nor starts another one. The activity and its
 * views are built in field initializers, after the server has started, and @After tears both down.
 */
package com.welretra.mychalk.ui.screen.login

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.welretra.mychalk.R
import app.session.MyChalkSession
import com.welretra.mychalk.ui.screen.main.MainActivity
import host.ShadowGoogleApiAvailability
import host.startedScreen
import host.texts
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class])
class LoginActivityTest {
    /**
     * Started on the default port in a field initializer that runs before the activity field
     * below, so the server is already up when the screen is built.
     */
    private val server = SchoolServer.start(SchoolServer.DEFAULT_PORT)
    private val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    private val emailField = screen.findViewById<EditText>(R.id.email_edit_text)
    private val passwordField = screen.findViewById<EditText>(R.id.password_edit_text)
    private val button = screen.findViewById<Button>(R.id.login_button)

    @After
    fun stop() {
        // Koin is stopped after each test so the next test's app can start a fresh graph with no
        // session left over.
        stopKoin()
        server.stop()
    }

    private fun fillIn(email: String, password: String) {
        emailField.setText(email)
        passwordField.setText(password)
        // Runs the main looper's pending work so the field watchers have updated the button's
        // enabled state before the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun emailAndPasswordOpenTheMainScreen() {
        fillIn("jamie.rivera@student.example", "chalk-jamie")
        button.performClick()

        startedScreen(MainActivity::class.java)
        // The session in the Koin graph now holds a user whose email is the one typed.
        assertEquals("jamie.rivera@student.example", GlobalContext.get().get<MyChalkSession>().user.value?.email)
    }

    @Test
    fun theButtonWaitsForAValidEmailAndAPasswordAndAWrongPasswordShowsTheServersError() {
        assertFalse(button.isEnabled)
        // An address with no domain keeps the button disabled even though the password is filled.
        fillIn("jamie.rivera", "chalk-jamie")
        assertFalse(button.isEnabled)
        fillIn("jamie.rivera@student.example", "")
        assertFalse(button.isEnabled)

        fillIn("jamie.rivera@student.example", "wrong")
        // A well-formed email and any non-empty password enable the button; the server decides
        // whether the password is right.
        assertTrue(button.isEnabled)
        button.performClick()

        // Polls the window's texts until the server's message shows. Then the screen must still be
        // open and no activity may have been started.
        waitFor("the error") { texts(screen.window.decorView).firstOrNull { it == "Invalid email or password." } }
        assertFalse(screen.isFinishing)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
