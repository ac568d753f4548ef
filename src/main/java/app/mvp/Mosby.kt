/*
 * Lets app code name Mosby's MVP view and fragment types directly.
 */
package app.mvp

typealias MvpView = com.hannesdorfmann.mosby3.mvp.MvpView

typealias MvpFragment<V, P> = com.hannesdorfmann.mosby3.mvp.MvpFragment<V, P>
