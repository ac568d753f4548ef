package app.mvp

import app.base.BaseView

/**
 * Implementations redraw the screen from a single view state on each render call.
 */
interface ViewStateRenderer<VS> : BaseView {
    fun render(viewState: VS)
}
