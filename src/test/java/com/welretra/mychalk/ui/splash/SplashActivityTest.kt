package com.welretra.mychalk.ui.splash

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.login.Authenticator
import app.login2.SplashActivity2
import com.welretra.android.shared.data.network.LoginApi
import com.welretra.mychalk.R
import com.welretra.mychalk.ui.screen.SchoolWork
import com.welretra.mychalk.ui.screen.kept
import com.welretra.mychalk.ui.screen.login.LoginActivity
import com.welretra.mychalk.ui.screen.main.MainActivity
import com.welretra.mychalk.ui.screen.setup.verify.VerifyOptionsActivity
import host.ShadowGoogleApiAvailability
import host.startProviders
import host.startedScreen
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.SchoolServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class])
class SplashActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server on the default
     * port, and stop shuts it down.
     */
    private val server = SchoolServer.start(SchoolServer.DEFAULT_PORT)

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /**
     * The link, if there is one, becomes the intent's data. setup runs the activity through
     * create, start and resume.
     */
    private fun launch(link: String? = null) = Robolectric.buildActivity(SplashActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).setData(link?.let(Uri::parse))).setup()

    @Test
    fun aFreshInstallOpensTheLoginScreen() {
        launch()
        // A plain launch passes no data on to the login screen.
        assertNull(startedScreen(LoginActivity::class.java).data)
    }

    @Test
    fun aVerifyLinkWaitsForTheLoginThenOpensVerificationWithItsCode() {
        launch("https://mychalk.example/v/MO77%203108")
        val login = startedScreen(LoginActivity::class.java)
        // Uri.getPath decodes %20, so the code keeps its space.
        assertEquals("/v/MO77 3108", login.data?.path)

        // The login screen is built from the intent the splash sent, so the link travels with it.
        val screen = Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()
        screen.login(Authenticator.LoginMethod.EmailPassword("sam.ortiz@parent.example", "chalk-sam"))
        // After login, the part of the path after /v/ arrives as the code extra.
        assertEquals("MO77 3108", startedScreen(VerifyOptionsActivity::class.java).getStringExtra("code"))
    }

    @Test
    fun theEmailedSetupLinkLogsInAndOpensTheMainScreen() {
        // The request blocks until the server answers, and the server keeps the emailed link under
        // that address.
        GlobalContext.get().get<LoginApi>().requestLoginEmail("jamie.rivera@student.example").blockingFirst()
        launch(server.kept<Map<String, String>>("loginLinks").getValue("jamie.rivera@student.example"))
        startedScreen(MainActivity::class.java)
    }

    @Test
    fun offlineWithAStoredSessionAsksToTryAgainAndLogsInOnceOnline() {
        SchoolWork.logIn("jamie.rivera@student.example", "chalk-jamie")
        val app = RuntimeEnvironment.getApplication()
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo)
        network.setConnectionStatus(NetworkInfo.State.DISCONNECTED)
        // The providers start the connectivity observer that hangs on the process lifecycle, so
        // the splash can notice that the network is down and later comes back.
        startProviders()
        launch()
        val dialog = waitFor("the no-network dialog") { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertEquals(app.getString(R.string.cs_splash_error_no_network), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        network.setConnectionStatus(NetworkInfo.State.CONNECTED)
        // The broadcast tells the observers the network is back before the retry button is tapped.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        startedScreen(MainActivity::class.java)
    }

    @Test
    fun theSharedSplashWithAStoredSessionForwardsItsVerifyLinkAfterLogin() {
        SchoolWork.logIn("morgan.lee@parent.example", "chalk-morgan")
        Robolectric.buildActivity(SplashActivity2::class.java, Intent(RuntimeEnvironment.getApplication(), SplashActivity2::class.java)
            .setData(Uri.parse("https://mychalk.example/v/MO77%203108"))).setup()
        assertEquals("MO77 3108", startedScreen(VerifyOptionsActivity::class.java).getStringExtra("code"))
    }
}
