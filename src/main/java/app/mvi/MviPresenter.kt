package app.mvi

import app.mvp.ViewStateRenderer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

abstract class MviPresenter<VS : Any, V : ViewStateRenderer<VS>>(
    initialViewState: VS
) : MviBasePresenter<V, VS>(initialViewState) {

    protected var state: VS = initialViewState
        private set
    protected val prevState: VS get() = state

    // Presenters override bindIntents or subscribeIntents.
    override fun bindIntents() = subscribeIntents()
    protected open fun subscribeIntents() {}

    /**
     * Subscribe to an aggregate of UI intents and handle the view state.
     */
    // by default, each state is rendered by the view
    fun subscribeUi(vararg intents: Observable<VS>, consumer: (V, VS) -> Unit = { view, state ->
        view.render(state)
    }) {
        // State is updated before observeOn, so it already holds the newest emission while
        // rendering is still queued.
        val fold = Observable
            .mergeArray(*intents)
            .doOnNext { state = it }
            .observeOn(AndroidSchedulers.mainThread())
        subscribeViewState(fold, consumer)
    }

}
