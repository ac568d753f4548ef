/*
 * Checks an invitation link and turns the server's answer into a screen state. It first shows
 * CheckingInvitation, then calls the API, waits briefly, and picks login, account creation,
 * verification or an error from the redirect URL. The subscription is kept in disposables.
 */
package invitation

import com.welretra.mychalk.data.models.InvitationLink
import com.welretra.mychalk.data.network.InvitationApi
import app.extensions.foldData
import app.extensions.toDataResults
import app.session.MyChalkSession
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import state.StateViewModel

class InvitationViewModel(
    private val invitationApi: InvitationApi,
    private val session: MyChalkSession
) : StateViewModel<InvitationViewState>(InvitationViewState.Idle) {

    fun checkInvitation(invitationLink: InvitationLink) {
        setState(InvitationViewState.CheckingInvitation(invitationLink))
        // Both results and failures end in a single setState call, and API errors become Error
        // states.
        invitationApi.check(invitationLink)
            // Short delay so screen transitions still run when the request returns quickly
            .delay(250, TimeUnit.MILLISECONDS)
            .toDataResults()
            .foldData(
                some = { response ->
                    val redirectUrl = response.redirectUrl
                    when {
                        // A null redirect URL clears the current session before OpenLogin is
                        // emitted.
                        redirectUrl == null -> {
                            // Account exists: end the current session and go to login
                            session.clear()
                            InvitationViewState.OpenLogin(invitationLink, response.email)
                        }
                        // This is a substring match checked in order, so a URL containing both
                        // "setup" and "verify" opens account creation.
                        redirectUrl.contains("setup") -> {
                            // Account does not exist yet
                            InvitationViewState.OpenCreateAccount(invitationLink, response.email)
                        }
                        redirectUrl.contains("verify") -> {
                            // Account exists and is already logged in
                            InvitationViewState.OpenVerify(invitationLink)
                        }
                        else -> {
                            // An unknown redirect URL becomes an Error state, not a thrown
                            // exception.
                            InvitationViewState.Error(IllegalStateException("Invalid redirect url"))
                        }
                    }
                },
                error = InvitationViewState::Error
            )
            .subscribe { setState(it) }
            .addTo(disposables)
    }
}
