package app.mvi

import io.reactivex.disposables.CompositeDisposable as a_2
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter as b_2
import com.hannesdorfmann.mosby3.mvp.MvpView as e_2

abstract class RxPresenter<V : e_2> : b_2<V>() {

    /**
     * The disposables held by this presenter.
     */
    val disposables = a_2()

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
