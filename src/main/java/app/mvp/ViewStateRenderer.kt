/*
 * Views implementing this receive each complete view state through render.
 */
package app.mvp

import com.hannesdorfmann.mosby3.mvp.MvpView as BaseView

interface ViewStateRenderer<in VS> : BaseView {
    fun render(viewState: VS)
}
