/*
 * Base for Mosby MVP fragments: in onCreate it reports the concrete subclass's simple name to
 * analytics unless trackScreen is false, then feeds connectivity updates to handleNetworkChange.
 */
package ui.fragment.base

import android.os.Bundle
import app.datetime.BaseApplication
import app.extensions.observe
import com.welretra.android.shared.data.network.ConnectivityObserver
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import network.NetworkObserver
import org.koin.android.ext.android.getKoin

abstract class BaseMvpFragment<A : BaseApplication, V : MvpView, P : MvpPresenter<V>> : MvpFragment<V, P>(), NetworkObserver {

    // When true, onCreate reports this screen by its class name
    open val trackScreen: Boolean = true

    val app: A get() = requireActivity().application as A

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (trackScreen) {
            app.analytics.trackEvent(javaClass.simpleName)
        }

        observe(connectivityObserver.connectionState, ::handleNetworkChange)
    }

    /**
     * SYNCHRONIZED makes the Koin lookup run at most once, even if several threads read the
     * property first; the first read is normally the one in onCreate.
     */
    protected val connectivityObserver: ConnectivityObserver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ConnectivityObserver>()
    }

}
