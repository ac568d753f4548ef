/*
 * Reads an invitation deep link, checks its shape and passes the parsed account type and token to
 * the view model, whose resulting state decides which screen opens next. onCreate rejects a
 * missing link, a wrong path shape or an unknown account type; each rejection is recorded to
 * Crashlytics and shown in a dialog that cannot be cancelled. Each navigation state logs an
 * invitation_opened event with its step, starts the next screen and finishes this activity, so
 * Back does not return here. An error state logs a failed event and shows a dialog whose OK button
 * also finishes the activity.
 */
package com.welretra.mychalk.ui.screen.setup.invitation

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import base.BaseVmActivity
import app.session.MyChalkSession
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.InvitationLink
import com.welretra.mychalk.ui.screen.login.LoginActivity
import com.welretra.mychalk.ui.screen.setup.createaccount.CreateAccountActivity
import com.welretra.mychalk.ui.screen.setup.verify.VerifyOptionsActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import invitation.InvitationViewModel
import invitation.InvitationViewState
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Link path format: /invitation/<account type>/<token>
 */
internal class InvitationActivity : BaseVmActivity<InvitationViewState, InvitationViewModel>() {

    /**
     * Supplies the states handled in onStateChanged; it is driven by the checkInvitation call at
     * the end of onCreate.
     */
    override val viewModel by viewModel<InvitationViewModel>()
    private val analytics by inject<Analytics>()
    private val session by inject<MyChalkSession>()

    override val isNetworkCheckEnabled = false

    /**
     * States other than the four handled here leave the screen unchanged.
     */
    override fun onStateChanged(viewState: InvitationViewState, previousViewState: InvitationViewState?) {
        when (viewState) {
            is InvitationViewState.OpenCreateAccount -> {
                analytics.trackEvent("invitation_opened", true, "step" to "create_account")
                val intent = Intent(this, CreateAccountActivity::class.java)
                // The create-account screen receives the whole invitation link, while the login
                // screen below receives only its token.
                startActivity(intent
                    .putExtra("email", viewState.email)
                    .putExtra("invitation_link", viewState.invitationLink))
                finish()
            }
            is InvitationViewState.OpenLogin -> {
                analytics.trackEvent("invitation_opened", true, "step" to "login")
                // The session is cleared before the login screen is started, so that screen begins
                // without the current session's data.
                session.clear()
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent
                    .putExtra("email", viewState.email)
                    .putExtra("invite_token", viewState.invitationLink.inviteToken)
                    .setData(this.intent.data))
                finish()
            }
            is InvitationViewState.OpenVerify -> {
                analytics.trackEvent("invitation_opened", true, "step" to "verify")
                val intent = Intent(this, VerifyOptionsActivity::class.java)
                startActivity(intent)
                finish()
            }
            is InvitationViewState.Error -> {
                analytics.trackEvent("invitation_opened", false)
                showErrorDialog(viewState.throwable)
            }
            else -> {}
        }
    }

    /**
     * Each check returns early after its dialog, so checkInvitation is reached only with a
     * well-formed link.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.invitation_activity)
        val link = intent.data
        if (link == null) {
            showInvalidLinkDialog(IllegalStateException("No deep link passed in"))
            return
        }

        val path = link.pathSegments
        // For a link with path /invitation/x/tok, pathSegments is [invitation, x, tok], which
        // passes this check; a path with two or four segments fails it.
        if (path.size != 3 || path[0] != "invitation") {
            showInvalidLinkDialog(IllegalStateException("Invalid invitation link format: $link"))
            return
        }

        // path[1] is uppercased, whatever the phone's language, to match an AccountType constant
        // name; any other type is an invalid link. path[2] is passed on unchanged as the token.
        val accountType = InvitationLink.AccountType.values().firstOrNull { it.name == path[1].uppercase(Locale.ROOT) }
        if (accountType == null) {
            showInvalidLinkDialog(IllegalStateException("Unknown account type in invitation link: $link"))
            return
        }
        // The token is not checked here beyond being the third path segment.
        viewModel.checkInvitation(InvitationLink(accountType, path[2]))
    }

    /**
     * The message includes the throwable's localized message, and the exception is recorded before
     * the dialog is shown.
     */
    private fun showErrorDialog(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        AlertDialog.Builder(this)
            .setTitle(R.string.error)
            .setMessage(getString(R.string.invitation_error, throwable.localizedMessage))
            .setPositiveButton(R.string.ok) { _, _ ->
                finish()
            }
            .setCancelable(false)
            .show()
            .setCanceledOnTouchOutside(false)
    }

    /**
     * The link's details go only to Crashlytics, and the user sees a fixed invalid-link message.
     */
    private fun showInvalidLinkDialog(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        AlertDialog.Builder(this)
            .setTitle(R.string.error)
            .setMessage(R.string.invitation_invalid_link_error)
            .setPositiveButton(R.string.ok) { _, _ ->
                finish()
            }
            .setCancelable(false)
            .show()
            .setCanceledOnTouchOutside(false)
    }

}
