/*
 * Runs one login attempt per login() call. The authenticator's stream is published, so the success
 * and error subscribers share one upstream run that starts only at connect(). A success result is
 * paired with the chosen method before it reaches the view.
 */
package app.login2

import app.extensions.errorStream
import app.extensions.subscribeMainPairs
import app.extensions.subscribeMainWith
import app.extensions.someStream
import app.mvi.RxPresenter
import app.login.Authenticator
import io.reactivex.rxkotlin.addTo

class LoginPresenter(private val userAuthenticator: Authenticator) : RxPresenter<LoginView>() {

    fun login(method: Authenticator.LoginMethod) {
        // With no attached view, nothing happens, not even the loading state.
        val view = view ?: return

        view.showLoading()

        val loginResult = userAuthenticator
                .authenticate(method)
                .publish()

        loginResult
                .someStream()
                .map { (method to it) }
                .subscribeMainPairs(view::onLoginSuccess)
                .addTo(disposables)

        loginResult
                .errorStream()
                .subscribeMainWith(view::onLoginError)
                .addTo(disposables)

        // Connect
        loginResult.connect().addTo(disposables)
    }
}
