/*
 * States of one login attempt: Idle, then LoggingIn, then LoginSuccess or Error.
 */
package app.login.viewmodel

import app.login.Authenticator
import com.welretra.android.shared.data.models.SessionInfo

sealed class LoginViewState {
    object Idle : LoginViewState()
    object LoggingIn : LoginViewState()
    /**
     * Keeps the method that was used next to the session it produced.
     */
    data class LoginSuccess(
            val loginMethod: Authenticator.LoginMethod,
            val sessionInfo: SessionInfo
    ) : LoginViewState()

    data class Error(val throwable: Throwable) : LoginViewState()
}
