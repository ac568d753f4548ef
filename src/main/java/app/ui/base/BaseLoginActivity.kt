/*
 * Mosby MVP counterpart of the plain base screen. A logged-out user with network checks on is sent
 * to a fresh splash task. Otherwise connectivity changes reach handleNetworkChange and the screen
 * name is logged. super.onCreate runs after this gating on both paths.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import app.datetime.BaseApplication
import app.extensions.observe
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import app.network.NetworkAware
import com.welretra.android.shared.data.network.ConnectivityObserver
import org.koin.android.ext.android.inject

abstract class BaseLoginActivity<A : BaseApplication, V : MvpView, P : MvpPresenter<V>> : MvpActivity<V, P>(),
    NetworkAware {

    val app get() = application as A
    open val isScreenLogEnabled = true
    protected val connectivityObserver: ConnectivityObserver by inject()

    open val isNetworkCheckEnabled = true
    private var networkObserving = false

    open fun handleNetworkChange(isAvailable: Boolean) {
        applyNetworkChange(isAvailable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!app.sessionManager.isLoggedIn && isNetworkCheckEnabled) {
            // NEW_TASK with CLEAR_TASK makes the splash screen the only activity in a new task,
            // and finishAffinity also closes this screen and those below it with the same
            // affinity.
            val intent = Intent(this, app.splashActivity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finishAffinity()
        } else {
            networkObserving = true
            observe(connectivityObserver.connectionState, ::handleNetworkChange)
            // Unlike the plain base screen, logging happens only when the screen was not
            // redirected.
            if (isScreenLogEnabled)
                app.analytics.trackEvent(javaClass.simpleName)
        }
        super.onCreate(savedInstanceState)
    }
}
