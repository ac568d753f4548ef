package app.login.email

import io.reactivex.Observable
import com.hannesdorfmann.mosby3.mvp.MvpView as e_2

/**
 * The presenter drives next-button visibility from emailChanges.
 */
interface EmailFieldView : e_2 {
    val emailChanges: Observable<String>
    fun enableNextButton()
    fun disableNextButton()
}
