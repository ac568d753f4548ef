/*
 * Lets the presenter read typed passwords and toggle the login button.
 */
package app.login.password

import app.mvp.MvpView
import io.reactivex.Observable

interface LoginPasswordView : MvpView {
    val passwordChanges: Observable<String>
    fun enableLoginButton()
    fun disableLoginButton()
}
