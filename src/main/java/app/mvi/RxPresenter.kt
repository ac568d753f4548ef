package app.mvi

import ed.a_2
import lb.b_2
import lb.e_2

abstract class RxPresenter<V : e_2> : b_2<V>() {

    /**
     * The disposables held by this presenter.
     */
    val disposables = a_2()

    /**
     * Releases the [disposables] and calls the super method.
     */
    override fun a(retain: Boolean) {
        // Disposes every subscription on each call, whatever retain is.
        disposables.d()
        super.a(retain)
    }

}
