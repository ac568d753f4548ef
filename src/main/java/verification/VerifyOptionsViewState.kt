/*
 * The screen's four states: idle, loading, verified with its session info, or failed with its
 * error.
 */
package verification

import com.welretra.android.shared.data.models.SessionInfo

sealed class VerifyOptionsViewState {
    object Idle : VerifyOptionsViewState()
    object Loading : VerifyOptionsViewState()
    data class Verified(val sessionInfo: SessionInfo) : VerifyOptionsViewState()
    data class Error(val throwable: Throwable) : VerifyOptionsViewState()
}
