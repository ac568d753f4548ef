package app.mvi

import app.mvp.ViewStateRenderer
import dd.a_2
import io.reactivex.Observable
import ob.d_2

abstract class MviPresenter<VS, V : ViewStateRenderer<VS>>(
    initialState: VS
) : d_2<V, VS>(initialState) {

    protected var state: VS = initialState
        private set

    /**
     * Subscribe to an aggregate of UI intents and handle the view state.
     */
    // by default, each state is rendered by the view
    fun subscribeUi(intents: Array<Observable<VS>>, consumer: (V, VS) -> Unit = { view, state ->
        view.render(state)
    }) {
        // State is updated before observeOn, so it already holds the newest emission while
        // rendering is still queued.
        val fold = Observable
            .mergeArray(*intents)
            .doOnNext { state = it }
            .observeOn(a_2.a())
        j(fold, consumer)
    }

}
