/*
 * Checks that a screen built on BaseActivity sends the user to SplashActivity when no session
 * exists, unless it turns off its network check. The two local subclasses differ only in
 * isNetworkCheckEnabled. Each is created with Robolectric and then inspected for the activity it
 * started and for whether it is finishing.
 */
package app.ui.base

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import base.BaseActivity
import com.welretra.mychalk.MyChalkApplication
import com.welretra.mychalk.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubserver.SchoolServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MyChalkApplication::class)
// The application starts with the first screen, after the server stand-in (whose certificate its
// HTTP client trusts).
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoggedOutRedirectTest {
    /**
     * Stopped in stop together with the Koin graph, so each test starts its own server and its own
     * graph.
     */
    private val server = SchoolServer.start(0)

    class SessionScreen : BaseActivity()
    class LoggedOutScreen : BaseActivity() {
        // Turning this off is what exempts the screen from the redirect; SessionScreen keeps the
        // value BaseActivity gives it.
        override val isNetworkCheckEnabled = false
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun onAFreshInstallOnlyScreensThatNeedASessionGoBackToTheSplash() {
        val screen = Robolectric.buildActivity(SessionScreen::class.java).create().get()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component?.className)
        // The splash opens in a fresh task that clears the back stack, and the session screen
        // finishes itself.
        assertEquals(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(screen.isFinishing)

        val loggedOut = Robolectric.buildActivity(LoggedOutScreen::class.java).create().get()
        assertNull(shadowOf(loggedOut).nextStartedActivity)
        assertFalse(loggedOut.isFinishing)
    }
}
