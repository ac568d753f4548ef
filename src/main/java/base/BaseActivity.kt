package base

import app.di.StartupApplication
import app.ui.base.VmBaseActivity

/**
 * The app's activity bases, with the application type fixed to StartupApplication.
 */
abstract class BaseActivity : app.ui.base.BaseActivity<StartupApplication>()

typealias BaseVmActivity<VS, VM> = VmBaseActivity<VS, VM, StartupApplication>

typealias BaseViewModelActivity<VS, VM> = VmBaseActivity<VS, VM, StartupApplication>

typealias BaseLoginActivity<A, V, P> = app.ui.base.BaseLoginActivity<A, V, P>
