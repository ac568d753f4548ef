/*
 * Declares what the magic-link screen gives its presenter: button clicks, plus loading, success
 * and error states.
 */
package app.login3

import io.reactivex.Observable
import com.hannesdorfmann.mosby3.mvp.MvpView

interface MagicLinkOptionView : MvpView {
    val sendMagicLinkClicks: Observable<Unit>

    fun showError(it: Throwable)
    fun showSuccess()
    fun showLoading()
}
