/*
 * Turns send-button clicks into a login-email request for the given address and reports the result
 * to the view. One published stream feeds both the success and the error subscriber.
 */
package app.login3

import analytics.Analytics
import app.mvi.RxPresenter
import com.welretra.android.shared.data.network.LoginApi
import app.extensions.bindOnNext
import app.extensions.errorStream
import app.extensions.toDataResults
import app.extensions.noneStream
import app.extensions.subscribeMain
import app.extensions.subscribeMainWith
import io.reactivex.rxkotlin.addTo

class MagicLinkOptionPresenter(private val loginApi: LoginApi, val analyticsManager: Analytics) :
    RxPresenter<MagicLinkOptionView>() {

    /**
     * Call only after the view is attached; with no view, nothing is wired.
     */
    fun init(email: String) {
        view?.apply {

            val magicLinkPublish = sendMagicLinkClicks
                .doOnNext { analyticsManager.trackEvent("request_magic_link_button_clicked") }
                .bindOnNext(::showLoading)
                .flatMap { loginApi.requestLoginEmail(email) }
                .toDataResults()
                .publish()

            magicLinkPublish
                .noneStream()
                .subscribeMain(::showSuccess)
                .addTo(disposables)

            magicLinkPublish
                .errorStream()
                .subscribeMainWith(::showError)
                .addTo(disposables)

            // Connect last, so that both subscribers are attached before any request result is
            // emitted.
            magicLinkPublish
                .connect()
                .addTo(disposables)
        }
    }
}
