/*
 * Contract for the email step: the presenter reads a text stream and calls back to set the next
 * button.
 */
package app.login.email

import io.reactivex.Observable
import com.hannesdorfmann.mosby3.mvp.MvpView

interface EmailFieldView : MvpView {
    val emailChanges: Observable<String>
    fun enableNextButton()
    fun disableNextButton()
}
