/*
 * Presenter callbacks: showLoading comes first, then either an error or a success with method and
 * session.
 */
package app.login2

import app.mvp.MvpView
import app.login.Authenticator
import com.welretra.android.shared.data.models.SessionInfo

interface LoginView : MvpView {

    fun showLoading()

    fun onLoginError(throwable: Throwable)

    fun onLoginSuccess(loginMethod: Authenticator.LoginMethod, sessionInfo: SessionInfo)
}
