/*
 * Base for plain fragments: on creation it reports the screen to the app's analytics unless
 * trackScreen is false, then routes connectivity state updates into handleNetworkChange. The
 * connectivity observer is fetched from Koin on its first read, in onCreate.
 */
package ui.fragment.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.datetime.BaseApplication
import app.extensions.observe
import com.welretra.android.shared.data.network.ConnectivityObserver
import network.NetworkObserver
import org.koin.android.ext.android.getKoin

abstract class BaseFragment2<A : BaseApplication> : Fragment(), NetworkObserver {

    // When true, onCreate reports this screen by its class name
    open val trackScreen: Boolean = true

    /**
     * This works only while the fragment is attached, because requireActivity throws otherwise.
     */
    val app: A get() = requireActivity().application as A

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (trackScreen) {
            app.analytics.trackEvent(javaClass.simpleName)
        }

        observe(connectivityObserver.connectionState, ::handleNetworkChange)
    }

    protected val connectivityObserver: ConnectivityObserver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ConnectivityObserver>()
    }

}
