/*
 * Drives the two-step login screen under Robolectric against the test server that SchoolServerTest
 * supplies: the email step, the login link option with its confirmation, and the password step.
 * waitFor is given blocks that yield null until the awaited view or condition exists, and each
 * found view is then used. The takeIf calls turn a false check into null, so waitFor keeps waiting
 * on it.
 */
package app.login2

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welretra.android.R
import com.welretra.mychalk.ui.screen.SchoolServerTest
import com.welretra.mychalk.ui.screen.kept
import com.welretra.mychalk.ui.screen.main.MainActivity
import host.ShadowGoogleApiAvailability
import host.startedScreen
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class])
class LoginActivity2Test : SchoolServerTest() {
    @Test
    fun theEmailStepSendsALoginLinkAndThePasswordStepLogsIn() {
        val email = "jamie.rivera@student.example"
        val screen = Robolectric.buildActivity(LoginActivity2::class.java,
            Intent(RuntimeEnvironment.getApplication(), LoginActivity2::class.java)).setup().get()
        // Without an email extra the screen opens on a page whose primary action leads to the
        // email step.
        screen.findViewById<TextView>(R.id.primary_action_button).performClick()
        waitFor("the e-mail step") { screen.findViewById<EditText>(R.id.email) }.setText(email)
        assertFalse(screen.findViewById<View>(R.id.change_email).isShown) // only for the one domain the code tests
        screen.binding.fab.performClick()

        waitFor("the login link option") { screen.findViewById<TextView>(R.id.magicLinkButton) }.performClick()
        val sent = waitFor("the confirmation") { screen.findViewById<TextView>(R.id.magic_link_sent_text) }
        // The server keeps each requested login link under its address, so this shows the request
        // reached it, and the confirmation must name that address.
        assertTrue(server.kept<Map<String, String>>("loginLinks").containsKey(email))
        assertTrue(sent.text.contains(email))

        screen.onBackPressed()
        waitFor("the login link option again") { screen.findViewById<TextView>(R.id.magicLinkButton) }.performClick()
        // After going back and asking again, the back stack must reach exactly three entries.
        waitFor("the confirmation again") { screen.supportFragmentManager.backStackEntryCount.takeIf { it == 3 } }
        screen.onBackPressed()
        waitFor("the password option") { screen.findViewById<TextView>(R.id.typePasswordButton) }.performClick()
        waitFor("the password step") { screen.findViewById<EditText>(R.id.password) }.setText("chalk-jamie")
        screen.binding.nextButton.performClick()
        // A successful password login must end with MainActivity started.
        startedScreen(MainActivity::class.java)
    }

    @Test
    fun backOnTheEmailStepTheNextButtonFollowsTheField() {
        // With an email extra the screen opens on the email step, and its next button works at
        // once.
        val screen = Robolectric.buildActivity(LoginActivity2::class.java,
            Intent(RuntimeEnvironment.getApplication(), LoginActivity2::class.java).putExtra("email", "jamie.rivera@student.example")).setup().get()
        waitFor("the e-mail step") { screen.findViewById<EditText>(R.id.email) }
        screen.binding.fab.performClick()
        waitFor("the login link option") { screen.findViewById<TextView>(R.id.magicLinkButton) }

        screen.onBackPressed()
        waitFor("the e-mail step again") { screen.findViewById<EditText>(R.id.email) }.setText("")
        // Clearing the field after going back must hide the next button; isOrWillBeHidden also
        // counts a hide animation still running.
        waitFor("the next button hidden") { screen.binding.fab.isOrWillBeHidden.takeIf { it } }
    }

    @Test
    fun recreatedWithAnEmailItKeepsOneEmailStep() {
        val controller = Robolectric.buildActivity(LoginActivity2::class.java,
            Intent(RuntimeEnvironment.getApplication(), LoginActivity2::class.java).putExtra("email", "jamie.rivera@student.example")).setup()
        waitFor("the e-mail step") { controller.get().findViewById<EditText>(R.id.email) }
        // recreate rebuilds the activity as a configuration change does; the email extra must not
        // add a second email step to the restored back stack.
        val screen = controller.recreate().get()
        waitFor("the e-mail step after recreation") { screen.findViewById<EditText>(R.id.email) }
        assertEquals(1, screen.supportFragmentManager.backStackEntryCount)
    }
}
