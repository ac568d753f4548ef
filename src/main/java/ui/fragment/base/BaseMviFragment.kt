/*
 * Base for Mosby MVI fragments that adds screen tracking and connectivity routing. It turns each
 * rendered state into a new and old pair. The old state is kept only in this instance, so a
 * recreated fragment starts again from null.
 */
package ui.fragment.base

import android.os.Bundle
import app.datetime.BaseApplication
import app.extensions.observe
import app.mvp.ViewStateRenderer
import com.welretra.android.shared.data.network.ConnectivityObserver
import com.hannesdorfmann.mosby3.mvi.MviFragment
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import network.NetworkObserver
import org.koin.android.ext.android.getKoin

abstract class BaseMviFragment<A : BaseApplication, VS, V : ViewStateRenderer<VS>, P : MviPresenter<V, VS>> : MviFragment<V, P>(), ViewStateRenderer<VS>, NetworkObserver {

    // When true, onCreate reports this screen by its class name
    open val trackScreen: Boolean = true

    private var currentState: VS? = null

    /**
     * This passes the state held before the call and then stores the new one; swapping the two
     * lines would make oldState equal newState. For example, states S1 then S2 give (S1, null) and
     * then (S2, S1).
     */
    override fun render(state: VS) {
        onStateChanged(state, currentState)
        currentState = state
    }

    open fun onStateChanged(newState: VS, oldState: VS?) = render(newState, oldState)
    open fun render(newState: VS, oldState: VS?) {}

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
