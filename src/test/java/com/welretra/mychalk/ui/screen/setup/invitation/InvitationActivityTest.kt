/*
 * Opens invitation links in InvitationActivity and follows where each one leads. An invite for a
 * new guardian goes to account creation with the email filled in, then through the name, password
 * and terms steps to verification, after which the new credentials log in. An invite for an
 * existing account opens login with its email and token. An unknown account type shows the
 * invalid-link dialog, and a Turkish default locale must still resolve "guardian". A last test
 * checks that Done on the name step without a first name leaves the step in place.
 */
package com.welretra.mychalk.ui.screen.setup.invitation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.core.DataResult
import app.login.Authenticator
import com.google.android.material.textfield.TextInputLayout
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.InvitationLink
import com.welretra.mychalk.ui.screen.login.LoginActivity
import com.welretra.mychalk.ui.screen.setup.createaccount.CreateAccountActivity
import com.welretra.mychalk.ui.screen.setup.verify.VerifyOptionsActivity
import host.ShadowGoogleApiAvailability
import host.startedScreen
import host.waitFor
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import stubserver.SchoolServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class])
class InvitationActivityTest {
    private val server = SchoolServer.start(SchoolServer.DEFAULT_PORT)

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /**
     * Builds each link by appending the account type and token to a fixed https path. It returns
     * the controller after setup, once the activity has run and started its next screen or dialog.
     */
    private fun open(invitation: String) = Robolectric.buildActivity(InvitationActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), InvitationActivity::class.java).setData(Uri.parse("https://mychalk.example/invitation/$invitation"))).setup()

    @Test
    fun anInvitationForANewParentCreatesTheAccountThenOpensVerification() {
        open("guardian/invite-new-parent")
        val createAccount = startedScreen(CreateAccountActivity::class.java)
        // The email comes from the server's invitation record for that token, not from the link.
        assertEquals("new.parent@parent.example", createAccount.getStringExtra("email"))

        // Built from the intent that InvitationActivity started, so the invitation extras arrive
        // as they would in the app.
        val screen = Robolectric.buildActivity(CreateAccountActivity::class.java, createAccount).setup().get()
        // a view of the step on screen
        fun <T : View> view(id: Int) = waitFor("view $id") { screen.supportFragmentManager.findFragmentById(R.id.frame_layout)?.view?.findViewById<T>(id) }
        view<EditText>(R.id.first_name_edit_text).setText("Robin")
        view<EditText>(R.id.last_name_edit_text).setText("Park")
        view<Button>(R.id.button).performClick()

        // The email step opens already filled from the invitation.
        assertEquals("new.parent@parent.example", view<EditText>(R.id.email_edit_text).text.toString())
        // the keyboard's Next/Done shows why Continue stays off
        view<EditText>(R.id.password_edit_text).apply { setText("abc12"); onEditorAction(EditorInfo.IME_ACTION_NEXT) }
        // "abc12" has five characters, one short of the six-character rule, so Next shows the
        // length error on the wrapper.
        assertEquals("The password needs at least 6 characters", view<TextInputLayout>(R.id.password_wrapper).error)
        view<EditText>(R.id.password_edit_text).setText("secret-robin")
        // The confirmation differs in its last character, which gives the mismatch error on Done;
        // Continue stays disabled while the fields disagree.
        view<EditText>(R.id.password_confirmation_edit_text).apply { setText("secret-robi"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        assertEquals("The passwords do not match", view<TextInputLayout>(R.id.password_confirmation_wrapper).error)
        assertFalse(view<Button>(R.id.continue_button).isEnabled)
        view<EditText>(R.id.password_confirmation_edit_text).setText("secret-robin")
        view<Button>(R.id.continue_button).performClick()

        // On the terms step, Continue stays disabled until the check box is ticked.
        val terms = view<CheckBox>(R.id.terms_check_box)
        val accept = view<Button>(R.id.continue_button)
        assertFalse(accept.isEnabled)
        terms.performClick()
        accept.performClick()

        startedScreen(VerifyOptionsActivity::class.java)
        // Logging in with the new email and password shows that the server created the account.
        val login = GlobalContext.get().get<Authenticator>()
            .authenticate(Authenticator.LoginMethod.EmailPassword("new.parent@parent.example", "secret-robin")).blockingFirst()
        assertTrue(login.toString(), login is DataResult.Some<*>)
    }

    @Test
    fun anInvitationForAnAccountThatExistsOpensLoginWithItsEmailAndToken() {
        open("guardian/invite-morgan-lee")
        val login = startedScreen(LoginActivity::class.java)
        assertEquals("morgan.lee@parent.example", login.getStringExtra("email"))
        assertEquals("invite-morgan-lee", login.getStringExtra("invite_token"))
    }

    @Test
    fun anUnknownAccountTypeShowsTheInvalidLinkDialogAndATurkishLocaleStillReadsGuardian() {
        // "teacher" is not an account type the activity accepts, so no screen starts and only the
        // dialog shows.
        open("teacher/invite-new-parent")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invitation_invalid_link_error),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        val locale = Locale.getDefault()
        // Under a Turkish default locale, changing the case of "i" or "I" gives dotted or dotless
        // letters, so the account type must still be read as guardian and open login.
        Locale.setDefault(Locale("tr", "TR"))
        try {
            open("guardian/invite-morgan-lee")
        } finally {
            // Restored in finally so a failure does not leave the JVM default locale Turkish for
            // the tests that follow.
            Locale.setDefault(locale)
        }
        startedScreen(LoginActivity::class.java)
    }

    @Test
    fun doneOnTheLastNameWithNoFirstNameStaysOnTheNameStep() {
        // Built directly with an InvitationLink extra, so the name step opens without reading any
        // link.
        val screen = Robolectric.buildActivity(CreateAccountActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CreateAccountActivity::class.java)
                .putExtra("invitation_link", InvitationLink(InvitationLink.AccountType.GUARDIAN, "invite-new-parent"))).setup().get()
        val lastName = waitFor("the name step") { screen.supportFragmentManager.findFragmentById(R.id.frame_layout)?.view?.findViewById<EditText>(R.id.last_name_edit_text) }
        lastName.setText("Park")
        lastName.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Lets any step change from Done run before counting the back stack.
        shadowOf(Looper.getMainLooper()).idle()
        // No back stack entry means the name step was never replaced by the next one.
        assertEquals(0, screen.supportFragmentManager.backStackEntryCount)
    }
}
