/*
 * The screen is editing (with an optional error), verifying, done (with session info), or failed
 * (with the throwable).
 */
package app.invitation

import com.welretra.android.shared.data.models.SessionInfo

sealed class VerifyCodeViewState {
    /**
     * codeError defaults to an empty string, not null.
     */
    data class Initial(val codeError: String? = "", val showCodeError: Boolean = false) :
        VerifyCodeViewState()

    object Verifying : VerifyCodeViewState()
    data class OpenMain(val sessionInfo: SessionInfo) : VerifyCodeViewState()
    data class Error(val throwable: Throwable) : VerifyCodeViewState()
}
