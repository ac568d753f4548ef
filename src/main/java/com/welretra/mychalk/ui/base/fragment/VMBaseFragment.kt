/*
 * Binds BaseVmFragment to StartupApplication; subclasses pick the view state and its
 * StateViewModel.
 */
package com.welretra.mychalk.ui.base.fragment

import ui.fragment.base.BaseVmFragment
import app.di.StartupApplication
import state.StateViewModel

abstract class VMBaseFragment<VS, VM : StateViewModel<VS>> : BaseVmFragment<VS, VM, StartupApplication>()
