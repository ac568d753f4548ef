/*
 * Base screen that sends logged-out users to the splash screen when network checks are enabled,
 * and otherwise passes connectivity changes to handleNetworkChange. The logged-in check, the
 * splash screen class and the analytics hook all come from the application cast to A.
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

abstract class BaseActivity<A : BaseApplication> : AppCompatActivity(), NetworkAware {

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
            val intent = Intent(this, app.splashActivity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finishAffinity()
        } else {
            networkObserving = true
            observe(connectivityObserver.connectionState, ::handleNetworkChange)
        }
        // This runs on both branches because Android requires super.onCreate even when the
        // activity is finishing.
        super.onCreate(savedInstanceState)
        // Tracks the screen name on both branches, including the redirected one.
        if (isScreenLogEnabled)
            app.analytics.trackEvent(javaClass.simpleName)
    }
}
