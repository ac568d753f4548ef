/*
 * Lets code in app.base use the login activity base under this package.
 */
package app.base

typealias BaseLoginActivity<A, V, P> = app.ui.base.BaseLoginActivity<A, V, P>
