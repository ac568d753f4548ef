/*
 * Exposes Mosby's MvpView interface in this package as an alias.
 */
package mvp

typealias MvpView = com.hannesdorfmann.mosby3.mvp.MvpView
