package app.login3

import io.reactivex.Observable
import mvp.MvpView

interface MagicLinkOptionView : MvpView {
    /**
     * Each emission sends one request for the email given to init.
     */
    val sendMagicLinkClicks: Observable<Unit>

    fun showError(it: Throwable)
    fun showSuccess()
    fun showLoading()
}
