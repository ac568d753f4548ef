/*
 * Turns the view's email text stream into next-button state: empty text disables the button, and
 * any other text enables it.
 */
package app.login.email

import app.extensions.subscribeMainBoolean
import app.mvi.RxPresenter
import io.reactivex.rxkotlin.addTo

class EmailFieldPresenter : RxPresenter<EmailFieldView>() {
    fun observeEmailValidity() {
        // Does nothing if no view is attached, and the subscription ends when disposables is
        // cleared.
        val view = view ?: return
        view.emailChanges
                .map { it.isNotEmpty() }
                .subscribeMainBoolean(trueAction = { view.enableNextButton() }, falseAction = { view.disableNextButton() })
                .addTo(disposables)
    }
}
