/*
 * Runs login through Authenticator and publishes each stage as a LoginViewState, starting from
 * Idle.
 */
package app.login.viewmodel

import app.extensions.foldData
import app.login.Authenticator
import io.reactivex.rxkotlin.addTo
import state.StateViewModel

class LoginViewModel(private val userAuthenticator: Authenticator) : StateViewModel<LoginViewState>(LoginViewState.Idle) {
    fun resetToIdle() {
        setState(LoginViewState.Idle)
    }

    fun login(method: Authenticator.LoginMethod) {
        // LoggingIn is set before the call, so observers see progress even if it fails. The
        // outcome becomes LoginSuccess, holding the method and session, or Error.
        setState(LoginViewState.LoggingIn)

        userAuthenticator
                .authenticate(method)
                .foldData(
                        some = { LoginViewState.LoginSuccess(method, it) },
                        error = LoginViewState::Error
                )
                .subscribe(this::setState)
                .addTo(disposables)
    }
}
