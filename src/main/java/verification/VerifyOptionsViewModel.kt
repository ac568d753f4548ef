package verification

import app.extensions.foldData
import app.extensions.switchMapResults
import app.extensions.toDataResults
import app.login.Authenticator
import app.session.MyChalkSession
import com.welretra.mychalk.data.network.InvitationApi
import io.reactivex.rxkotlin.addTo
import state.StateViewModel

/**
 * Verifies an access code that reached the verify options screen through a deep link: the code
 * selects its student, then the session token logs in again so the students are reloaded.
 */
class VerifyOptionsViewModel(
    private val invitationApi: InvitationApi,
    private val session: MyChalkSession,
    private val authenticator: Authenticator
) : StateViewModel<VerifyOptionsViewState>(VerifyOptionsViewState.Idle) {

    fun verifyCode(code: String) {
        setState(VerifyOptionsViewState.Loading)
        invitationApi.verify(code)
            .toDataResults()
            .switchMapResults {
                session.selectStudent(it.id)
                authenticator.authenticate(Authenticator.LoginMethod.AuthToken(session.chalkSession.authToken!!))
            }
            .foldData(VerifyOptionsViewState::Verified, VerifyOptionsViewState::Error)
            .subscribe(::setState)
            .addTo(disposables)
    }

    fun onErrorShown() {
        setState(VerifyOptionsViewState.Idle)
    }
}
