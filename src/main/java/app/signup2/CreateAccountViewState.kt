package app.signup2

import com.welretra.android.shared.data.models.SessionInfo

/**
 * Idle is the starting state; OpenVerify and Error end one createAccount call.
 */
sealed class CreateAccountViewState {
    // no save in progress
    object Idle: CreateAccountViewState()

    // the save call is in progress
    object Saving: CreateAccountViewState()

    // save is successful, the caller should open the next screen
    data class OpenVerify(val sessionInfo: SessionInfo): CreateAccountViewState()

    // the save call returned an error
    data class Error(val throwable: Throwable): CreateAccountViewState()
}
