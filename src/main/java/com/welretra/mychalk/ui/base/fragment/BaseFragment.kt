/*
 * Fixes BaseFragment2's application type to StartupApplication for app fragments.
 */
package com.welretra.mychalk.ui.base.fragment

import ui.fragment.base.BaseFragment2
import app.di.StartupApplication

abstract class BaseFragment : BaseFragment2<StartupApplication>()
