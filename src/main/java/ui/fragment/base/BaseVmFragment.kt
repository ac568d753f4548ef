/*
 * Base for fragments driven by a StateViewModel: onCreate tracks the screen, routes connectivity
 * updates, then subscribes render to the view model's liveState. Each rendered state reaches
 * renderState together with the one before it, which is null at first.
 */
package ui.fragment.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.datetime.BaseApplication
import app.extensions.observe
import com.welretra.android.shared.data.network.ConnectivityObserver
import network.NetworkObserver
import org.koin.android.ext.android.getKoin
import state.StateViewModel

abstract class BaseVmFragment<VS, VM : StateViewModel<VS>, A : BaseApplication> : Fragment(), NetworkObserver {

    private var currentState: VS? = null

    /**
     * This hands over the previous state before replacing it; for example, states A then B give
     * (A, null) and then (B, A).
     */
    open fun render(state: VS) {
        onStateChanged(state, currentState)
        currentState = state
    }

    open fun onStateChanged(newState: VS, oldState: VS?) = renderState(newState, oldState)
    open fun renderState(newState: VS, oldState: VS?) {}

    /**
     * This is read in onCreate, so the subclass must have it usable by then.
     */
    protected abstract val viewModel: VM

    val app: A get() = requireActivity().application as A

    // When true, onCreate reports this screen by its class name
    protected open val trackScreen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (trackScreen) {
            app.analytics.trackEvent(javaClass.simpleName)
        }

        observe(connectivityObserver.connectionState, ::handleNetworkChange)
        observe(viewModel.liveState, ::render)
    }

    protected val connectivityObserver: ConnectivityObserver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ConnectivityObserver>()
    }

}
