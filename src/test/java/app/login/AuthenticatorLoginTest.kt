/*
 * Runs real email and password logins through the Authenticator from the global Koin graph against
 * a test server on a local port, then inspects the session, session manager and preferences that
 * remain. logIn blocks on the first result of a login. restartedSessionManager builds a new
 * SessionManager over the same preferences to act as an app restart.
 */
package app.login

import android.content.SharedPreferences
import android.os.Looper
import app.core.DataResult
import app.core.SessionManager
import app.session.MyChalkSession
import com.google.firebase.messaging.FirebaseMessaging
import com.welretra.mychalk.R
import com.welretra.android.shared.util.UserErrorException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.SchoolServer

/** Logs in through the graph's own Authenticator against the school server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthenticatorLoginTest {
    private lateinit var server: SchoolServer
    private lateinit var koin: Koin

    @Before
    fun startServer() {
        // GlobalContext.get() requires Koin to be started already; every lookup in the test then
        // goes through this one graph.
        koin = GlobalContext.get()
        server = SchoolServer.start(SchoolServer.DEFAULT_PORT)
    }

    @After
    fun stopServer() {
        stopKoin()
        // If starting the server threw in the setup step, server was never assigned and there is
        // nothing to stop.
        if (::server.isInitialized) server.stop()
    }

    private fun logIn(email: String, password: String) =
        koin.get<Authenticator>().authenticate(Authenticator.LoginMethod.EmailPassword(email, password)).blockingFirst()

    /**
     * This manager is built outside Koin, so its analyticsManager is filled from the graph by
     * hand.
     */
    private fun restartedSessionManager(preferences: SharedPreferences) =
        SessionManager(preferences, koin.get(), koin.get()).apply { analyticsManager = koin.get() }

    @Test
    fun guardianLogsInLoadsStudentsAndTheSessionOutlivesARestartUntilLogOut() {
        val result = logIn("morgan.lee@parent.example", "chalk-morgan")

        assertTrue(result.toString(), result is DataResult.Some<*>)
        val session = koin.get<MyChalkSession>()
        val sessionManager = koin.get<SessionManager>()
        assertTrue(sessionManager.isLoggedIn)
        // A guardian's login loads both linked students, ids 2 and 3, and selects the first.
        assertEquals(listOf(2L, 3L), session.students.map { it.id })
        assertEquals(2L, session.selectedStudent?.id)
        assertTrue(session.semesters.isNotEmpty())
        // the device registers for notifications with its messaging token
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the main looper first lets the posted token registration finish before the stored
        // firebase_token is compared with the messaging SDK's current token.
        val preferences = koin.get<SharedPreferences>(named("local"))
        assertEquals(FirebaseMessaging.getInstance().token.result, preferences.getString("firebase_token", null))

        // The new manager must read the same token, and restoreSession must return true and
        // rebuild the current user from preferences.
        val restarted = restartedSessionManager(preferences)
        assertEquals(sessionManager.authToken, restarted.authToken)
        assertTrue(restarted.restoreSession())
        assertEquals("morgan.lee@parent.example", restarted.currentUser?.email)

        // a guardian with invitations but no students yet keeps none of the previous user's
        assertTrue(logIn("sam.ortiz@parent.example", "chalk-sam") is DataResult.Some<*>)
        // The list must be empty, not still holding students 2 and 3 from the previous login.
        assertTrue(session.students.isEmpty())

        // Clearing the session logs out: the login flag drops, student data is gone, and a manager
        // built afresh finds no token.
        session.clear()
        assertFalse(sessionManager.isLoggedIn)
        assertTrue(session.students.isEmpty())
        assertNull(session.selectedStudent)
        assertNull(restartedSessionManager(preferences).authToken)
    }

    @Test
    fun refusedLoginsKeepNoToken() {
        val wrongPassword = logIn("jamie.rivera@student.example", "wrong")
        // A wrong password comes back as an Error result holding a UserErrorException, not as a
        // thrown exception.
        assertTrue(wrongPassword.toString(), (wrongPassword as DataResult.Error).throwable is UserErrorException)

        // a teacher signs in, but the post-login role check turns the account away
        val teacher = logIn("riley.stone@staff.example", "chalk-riley")
        // The expected message is read from the app's resources, so the test follows any change to
        // the string's wording.
        val roleError = RuntimeEnvironment.getApplication().getString(R.string.cs_login_error_invalid_role)
        assertEquals(roleError, (teacher as DataResult.Error).throwable.message)
        // A refused role leaves no token in the manager nor in the local preferences for a later
        // start to pick up.
        assertNull(koin.get<SessionManager>().authToken)
        assertNull(koin.get<SharedPreferences>(named("local")).getString("auth_token", null))
    }
}
