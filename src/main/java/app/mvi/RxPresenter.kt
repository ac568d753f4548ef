package app.mvi

import io.reactivex.disposables.CompositeDisposable
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

abstract class RxPresenter<V : MvpView> : MvpBasePresenter<V>() {

    /**
     * The disposables held by this presenter.
     */
    val disposables = CompositeDisposable()

    /**
     * Releases the [disposables] and calls the super method.
     */
    override fun detachView(retain: Boolean) {
        // Disposes every subscription on each call, whatever retain is.
        disposables.clear()
        super.detachView(retain)
    }

}

typealias RxBasePresenter<V> = RxPresenter<V>
