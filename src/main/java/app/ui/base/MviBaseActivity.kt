/*
 * Mosby MVI base screen. In onCreate it starts connectivity observation and screen logging only
 * for logged-in users or when checks are off. Otherwise it redirects to the splash screen from
 * onStart. Each view state enters through render, which drops states while observation has not
 * started. It then calls onStateChanged, which calls renderState, which calls the two-argument
 * render with the previous state.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import app.datetime.BaseApplication
import app.extensions.observe
import com.hannesdorfmann.mosby3.mvi.MviActivity
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import app.mvp.ViewStateRenderer
import app.network.NetworkAware
import com.welretra.android.shared.data.network.ConnectivityObserver
import org.koin.android.ext.android.inject

abstract class MviBaseActivity<A : BaseApplication, VS, V : ViewStateRenderer<in VS>, P : MviPresenter<V, VS>> : MviActivity<V, P>(), ViewStateRenderer<VS>, NetworkAware {

    open fun onStateChanged(viewState: VS, lastViewState: VS?) = renderState(viewState, lastViewState)
    open fun renderState(viewState: VS, lastViewState: VS?) = render(viewState, lastViewState)
    open fun render(viewState: VS, lastViewState: VS?) {}

    val app get() = application as A
    open val isScreenLogEnabled = true
    protected val connectivityObserver: ConnectivityObserver by inject()

    open val isNetworkCheckEnabled = true
    private var networkObserving = false

    open fun handleNetworkChange(isAvailable: Boolean) {
        applyNetworkChange(isAvailable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is the exact negation of the redirect test in onStart, so in onCreate a screen
        // either starts observing or is later redirected.
        if (app.sessionManager.isLoggedIn || !isNetworkCheckEnabled) {
            networkObserving = true
            observe(connectivityObserver.connectionState, ::handleNetworkChange)
            if (isScreenLogEnabled)
                app.analytics.trackEvent(javaClass.simpleName)
        }
        super.onCreate(savedInstanceState)
    }

    private var lastState: VS? = null

    override fun onStart() {
        super.onStart()
        // The check runs again on every start, so a session that ends while the screen is stopped
        // also redirects.
        if (!app.sessionManager.isLoggedIn && isNetworkCheckEnabled) {
            val intent = Intent(this, app.splashActivity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finishAffinity()
        }
    }

    override fun render(state: VS) {
        if (isNetworkCheckEnabled && !networkObserving) return
        // The old state is passed before the new one is stored, so states S1 then S2 arrive as
        // (S1, null) then (S2, S1).
        onStateChanged(state, lastState)
        lastState = state
    }
}
