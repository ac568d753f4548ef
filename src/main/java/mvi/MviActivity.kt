package mvi

import app.di.StartupApplication
import app.ui.base.MviBaseActivity

/**
 * The MVI activity base with the application type fixed to StartupApplication.
 */
typealias MviActivity<VS, V, P> = MviBaseActivity<StartupApplication, VS, V, P>

typealias BaseMviActivity<VS, V, P> = MviBaseActivity<StartupApplication, VS, V, P>
