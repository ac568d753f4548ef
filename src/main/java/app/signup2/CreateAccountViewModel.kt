/*
 * Collects the sign-up form values and turns them into an account. createAccount sends one
 * createUser request, clears the session and authenticates with the returned token, and publishes
 * the outcome as CreateAccountViewState. State goes from Idle to Saving, then to OpenVerify or
 * Error; reset returns it to Idle. invitationLink must be assigned before createAccount runs.
 */
package app.signup2

import app.extensions.foldData
import app.extensions.switchMapResults
import app.extensions.toDataResults
import app.login.Authenticator
import app.session.MyChalkSession
import com.welretra.android.shared.data.network.SetupApi
import com.welretra.mychalk.data.models.InvitationLink
import io.reactivex.rxkotlin.addTo
import state.StateViewModel

class CreateAccountViewModel(
    private val setupApi: SetupApi,
    private val appIdentifier: String,
    private val userAuthenticator: Authenticator,
    private val session: MyChalkSession
) : StateViewModel<CreateAccountViewState>(CreateAccountViewState.Idle) {

    /**
     * createAccount reads accountType and inviteToken from this value, so calling it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var invitationLink: InvitationLink
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var password: String? = null
    var passwordConfirmation: String? = null
    /**
     * The email opt-in of the terms step.
     */
    var subscribedMarketing: Boolean = false

    fun createAccount() {
        // If email, password or confirmation is null, the method returns without changing state.
        // First and last names may be null and are sent as null.
        val email = email ?: return
        val password = password ?: return
        val passwordConfirmation = passwordConfirmation ?: return

        setState(CreateAccountViewState.Saving)
        setupApi
            .createUser(
                request = SetupApi.CreateUserRequest(
                    app = appIdentifier,
                    accountType = invitationLink.accountType.name.lowercase(),
                    inviteToken = invitationLink.inviteToken,
                    email = email,
                    password = password,
                    passwordConfirmation = passwordConfirmation,
                    firstName = firstName,
                    lastName = lastName,
                    subscribedMarketing = subscribedMarketing
                )
            )
            .toDataResults()
            .switchMapResults { sessionInfo ->

                session.clear()

                // The !! throws if the createUser response carries no authToken.
                userAuthenticator
                    .authenticate(
                        Authenticator.LoginMethod.AuthToken(sessionInfo.authToken!!)
                    )
            }
            .foldData(
                some = CreateAccountViewState::OpenVerify,
                error = CreateAccountViewState::Error
            )
            .subscribe(this::setState)
            .addTo(disposables)
    }

    fun reset() {
        setState(CreateAccountViewState.Idle)
    }
}
