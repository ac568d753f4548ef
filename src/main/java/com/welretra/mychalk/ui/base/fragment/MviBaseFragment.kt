/*
 * Binds BaseMviFragment to StartupApplication; subclasses supply the view state, the renderer view
 * and the Mosby presenter types.
 */
package com.welretra.mychalk.ui.base.fragment

import ui.fragment.base.BaseMviFragment
import app.di.StartupApplication
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import app.mvp.ViewStateRenderer

abstract class MviBaseFragment<VS, V : ViewStateRenderer<in VS>, P : MviPresenter<V, VS>>
    : BaseMviFragment<StartupApplication, VS, V, P>()
