package app.login3

import analytics.Analytics as AnalyticsManager
import app.mvi.RxPresenter as RxBasePresenter
import com.welretra.android.shared.data.network.LoginApi
import app.extensions.bindOnNext as bindNext
import app.extensions.errorStream as failure
import app.extensions.toDataResults as networkResult
import app.extensions.noneStream as optionalSuccess
import app.extensions.subscribeMain
import app.extensions.subscribeMainWith
import io.reactivex.rxkotlin.addTo

class MagicLinkOptionPresenter(private val loginApi: LoginApi, val analyticsManager: AnalyticsManager) :
    RxBasePresenter<MagicLinkOptionView>() {

    fun init(email: String) {
        // Does nothing if no view is attached yet.
        view?.apply {

            // publish() makes one request per click, shared by both branches below.
            val magicLinkPublish = sendMagicLinkClicks
                .doOnNext { analyticsManager.trackEvent("request_magic_link_button_clicked") }
                .bindNext(::showLoading)
                .flatMap { loginApi.requestLoginEmail(email) }
                .networkResult()
                .publish()

            magicLinkPublish
                .optionalSuccess()
                .subscribeMain(::showSuccess)
                .addTo(disposables)

            magicLinkPublish
                .failure()
                .subscribeMainWith(::showError)
                .addTo(disposables)

            // Connect only after both subscribers attach, or results emitted before they subscribe
            // are lost.
            magicLinkPublish
                .connect()
                .addTo(disposables)
        }
    }
}
