/*
 * Drives the invitation-code screen. validateCode checks the input and publishes an Initial state
 * with an error message and whether to show it. verify moves to Verifying, calls the invitation
 * API, selects the returned student in the session, then authenticates with the session's auth
 * token. It ends in OpenMain or Error, and the subscription is added to disposables.
 */
package app.invitation

import android.content.res.Resources
import app.login.Authenticator
import app.session.MyChalkSession
import app.extensions.foldData
import app.extensions.switchMapResults
import app.extensions.toDataResults
import com.welretra.mychalk.R
import io.reactivex.rxkotlin.addTo
import com.welretra.mychalk.data.network.InvitationApi
import state.StateViewModel

class VerifyCodeViewModel(
    private val invitationApi: InvitationApi,
    private val session: MyChalkSession,
    private val userAuthenticator: Authenticator,
    private val resources: Resources
) : StateViewModel<VerifyCodeViewState>(VerifyCodeViewState.Initial()) {

    fun resetState() {
        setState(VerifyCodeViewState.Initial())
    }

    fun validateCode(code: String, forceShow: Boolean = false): Boolean {
        val codeError = when {
            code.isBlank() -> resources.getString(R.string.invalid_code)
            // Any non-blank code that has no space character gets the too-short message.
            !code.contains(" ") -> resources.getString(R.string.code_too_short)
            else -> null
        }
        // An error is shown only when forceShow is set or the current Initial state is already
        // showing one, so silent checks stay hidden until a forced check.
        val showCodeError = codeError != null && (forceShow || (state as? VerifyCodeViewState.Initial)?.showCodeError ?: false)

        setState(VerifyCodeViewState.Initial(codeError, showCodeError))

        return codeError == null
    }

    fun verify(code: String) {
        setState(VerifyCodeViewState.Verifying)

        invitationApi.verify(code)
            .toDataResults()
            .switchMapResults {
                session.selectStudent(it.id)

                // The !! throws if the session has no auth token at this point.
                session.chalkSession.authToken!!
                    .let { token ->
                        userAuthenticator
                            .authenticate(Authenticator.LoginMethod.AuthToken(token))
                    }
            }
            .foldData(VerifyCodeViewState::OpenMain, VerifyCodeViewState::Error)
            .subscribe(::setState)
            .addTo(disposables)
    }
}
