/*
 * Base screen driven by a StateViewModel. Logged-out users with network checks on go to the splash
 * screen. Everyone else gets connectivity observation, screen logging and a subscription to the
 * view model's liveState. Each state is handed to onStateChanged and renderState together with the
 * one before it.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.datetime.BaseApplication
import app.extensions.observe
import app.network.NetworkAware
import com.welretra.android.shared.data.network.ConnectivityObserver
import org.koin.android.ext.android.inject
import state.StateViewModel

abstract class VmBaseActivity<VS, VM : StateViewModel<VS>, A : BaseApplication> :
    AppCompatActivity(), NetworkAware {

    val app get() = application as A
    protected open val isScreenLogEnabled = true
    protected val connectivityObserver: ConnectivityObserver by inject()

    protected open val isNetworkCheckEnabled = true
    private var networkObserving = false

    open fun handleNetworkChange(isAvailable: Boolean) = applyNetworkChange(isAvailable)

    /**
     * Read after super.onCreate, and only when the screen was not redirected.
     */
    protected abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!app.sessionManager.isLoggedIn && isNetworkCheckEnabled) {
            val intent = Intent(this, app.splashActivity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finishAffinity()
        } else {
            networkObserving = true
            observe(connectivityObserver.connectionState, ::handleNetworkChange)
            if (isScreenLogEnabled)
                app.analytics.trackEvent(javaClass.simpleName)
        }
        super.onCreate(savedInstanceState)
        // networkObserving is true only when the redirect was skipped, so a redirected screen
        // never touches viewModel.
        if (networkObserving)
            observe(viewModel.liveState, ::render)
    }

    private var lastState: VS? = null

    /**
     * This is the override point between render and renderState, and by default it forwards both
     * states unchanged.
     */
    open fun onStateChanged(viewState: VS, lastViewState: VS?) = renderState(viewState, lastViewState)
    open fun renderState(viewState: VS, lastViewState: VS?) {}

    open fun render(viewState: VS) {
        if (isNetworkCheckEnabled && !networkObserving) return
        // lastState is read before being replaced, so the first state arrives with null as its
        // predecessor.
        onStateChanged(viewState, lastState)
        lastState = viewState
    }
}
