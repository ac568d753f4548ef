/*
 * Hosts the sign-in flow: on first creation it places a credentials fragment in the container,
 * passing along the "email" intent extra, and child fragments start sign-in through login, which
 * forwards to the view model. The view model's state drives onStateChanged, which shows a blocking
 * progress dialog while logging in, hands the session info to the injected authenticator and
 * closes the task's activities on success, or shows the error and resets to idle. The up-arrow
 * visibility follows the fragment back stack and is saved and restored across recreation. onResume
 * leaves the screen at once when the session is already logged in.
 */
package com.welretra.mychalk.ui.screen.login

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.core.os.bundleOf
import app.login.Authenticator
import base.BaseVmActivity
import com.welretra.mychalk.R
import databinding.ActivityLoginBinding
import com.welretra.mychalk.ui.screen.login.credentials.LoginCredentialsFragment
import app.extensions.showActivityError
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.login.viewmodel.LoginViewModel
import app.login.viewmodel.LoginViewState
import app.session.MyChalkSession

/**
 * Activity that hosts the sign-in fragments
 **/
class LoginActivity : BaseVmActivity<LoginViewState, LoginViewModel>() {
    private val binding: ActivityLoginBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityLoginBinding.inflate(layoutInflater) }
    private var progressDialog: ProgressDialog? = null
    private var backShown = false

    override val viewModel: LoginViewModel by viewModel()
    private val session: MyChalkSession by inject()
    private val loginRouter: Authenticator by inject()
    private val emailExtra: String? by lazy { intent.getStringExtra("email") }
    /**
     * Public so the credentials fragment can attach it to email/password logins; null when the
     * intent lacks the extra.
     */
    val inviteTokenExtra: String? by lazy { intent.getStringExtra("invite_token") }

    override val isNetworkCheckEnabled = false

    override fun onStateChanged(state: LoginViewState, previous: LoginViewState?) {
        progressDialog?.dismiss()
        if (state is LoginViewState.LoggingIn) {
            // Indeterminate and not cancelable, so the user cannot dismiss it while the request
            // runs; any later state dismisses it first.
            progressDialog = ProgressDialog.show(this, null, getString(R.string.login_please_wait), true, false)
        }
        if (state is LoginViewState.LoginSuccess) {
            loginRouter.onLoginSuccess(state.sessionInfo, this, intent.data)
            // Closes this and every activity below it in the task, so back cannot return to login
            // after the authenticator has navigated on.
            finishAffinity()
        }
        if (state is LoginViewState.Error) {
            showActivityError(state.throwable, binding.content)
            viewModel.resetToIdle() // reset state
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        if (savedInstanceState != null) {
            // Restores the up arrow before any back stack change fires the listener; on first
            // launch the action bar keeps its default.
            supportActionBar?.setDisplayHomeAsUpEnabled(savedInstanceState.getBoolean("back_shown", false))
        }
        supportFragmentManager.addOnBackStackChangedListener {
            updateNavigationIcon()
        }
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.container,
                    LoginCredentialsFragment().apply {
                        arguments =
                            bundleOf("email" to emailExtra)
                    }
                )
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // if the user already logged in, go to home
        if (session.chalkSession.isLoggedIn) {
            startActivity(Intent(this, app.splashActivity))
            finishAffinity()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key.
        supportActionBar?.let { outState.putBoolean("back_shown", it.displayOptions and ActionBar.DISPLAY_HOME_AS_UP > 0) }
    }

    override fun onDestroy() {
        // A dialog still shown would outlive this window; a recreated screen shows its own for LoggingIn.
        progressDialog?.dismiss()
        super.onDestroy()
    }

    private fun updateNavigationIcon() {
        // The up arrow is shown exactly when at least one fragment is on the back stack.
        supportActionBar?.setDisplayHomeAsUpEnabled(
            supportFragmentManager.backStackEntryCount > 0
        )
    }

    fun login(loginMethod: Authenticator.LoginMethod) {
        viewModel.login(loginMethod)
    }
}
