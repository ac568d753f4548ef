/*
 * Maps each password emission to a non-empty flag that shows or hides the login button. The
 * subscription is kept in disposables, and nothing happens when no view is attached.
 */
package app.login.password

import app.extensions.subscribeMainBoolean
import app.mvi.RxPresenter
import io.reactivex.rxkotlin.addTo

class LoginPasswordPresenter : RxPresenter<LoginPasswordView>() {
    fun observePasswordValidity() {
        val view = getView() ?: return

        val passwordValidity = view.passwordChanges
            .share()
            .map { password -> password.isNotEmpty() }

        passwordValidity
            .subscribeMainBoolean(view::enableLoginButton, view::disableLoginButton)
            .addTo(disposables)
    }
}
