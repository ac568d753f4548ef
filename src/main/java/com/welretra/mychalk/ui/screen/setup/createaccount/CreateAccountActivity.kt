/*
 * Runs a sign-up flow of up to three steps: name, password and terms, each swapped into the frame
 * layout by a fragment transaction. Student invitations skip the name step. The step fragments
 * call showPasswordStep, showTermsStep and submitAccount, which copy the entered values into the
 * shared view model before moving on; submitAccount then asks the view model to create the
 * account. onStateChanged reacts to the view model's states with a blocking progress dialog, by
 * opening verification and finishing, or by showing the error and resetting. The up button follows
 * the fragment back stack, and its visibility is saved across recreation.
 */
package com.welretra.mychalk.ui.screen.setup.createaccount

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import base.BaseVmActivity
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.InvitationLink
import com.welretra.mychalk.databinding.ActivityCreateAccountBinding
import com.welretra.mychalk.ui.screen.setup.createaccount.name.CreateAccountNameFragment
import com.welretra.mychalk.ui.screen.setup.createaccount.password.CreateAccountPasswordFragment
import com.welretra.mychalk.ui.screen.setup.createaccount.terms.CreateAccountTermsFragment
import com.welretra.mychalk.ui.screen.setup.verify.VerifyOptionsActivity
import app.extensions.bindActivityParcelable
import app.extensions.bindActivityString
import app.extensions.showActivityError
import app.signup2.CreateAccountViewState
import app.signup2.CreateAccountViewModel
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateAccountActivity : BaseVmActivity<CreateAccountViewState, CreateAccountViewModel>() {
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityCreateAccountBinding.inflate(layoutInflater)
    }

    // Resolved with this activity as owner of the view model store
    override val viewModel: CreateAccountViewModel by viewModel()

    /**
     * Passed on as arguments to the password and terms fragments, and the invitation link is also
     * stored in the view model on first creation.
     */
    private val initialEmail by bindActivityString("email")
    private val invitationLink by bindActivityParcelable<InvitationLink>("invitation_link")

    private val inputMethodManager by lazy {
        ContextCompat.getSystemService(this, InputMethodManager::class.java)
    }

    private var showBackButton = false
    /**
     * Kept so that the next state change can dismiss the dialog opened for Saving.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onStateChanged(
        state: CreateAccountViewState,
        previous: CreateAccountViewState?
    ) {
        // Dismissing before the branch closes the saving dialog whenever any new state arrives,
        // including another Saving, which then opens a fresh one.
        progressDialog?.dismiss()

        when (state) {
            is CreateAccountViewState.Idle -> {}
            is CreateAccountViewState.Saving -> {
                // Indeterminate and not cancelable, so back cannot close it while the account is
                // being saved.
                progressDialog = ProgressDialog.show(
                    this,
                    null,
                    getString(R.string.create_account_creating_account),
                    true,
                    false
                )
            }

            is CreateAccountViewState.OpenVerify -> {
                startActivity(Intent(this, VerifyOptionsActivity::class.java))
                // Finishing removes this flow, so back from verification does not return to the
                // sign-up steps.
                finish()
            }

            is CreateAccountViewState.Error -> {
                showActivityError(state.throwable, binding.container)
                viewModel.reset()
            }
        }
    }

    /**
     * Stores the names, hides the keyboard and shows the password step as a back stack entry, so
     * back or up returns to the name step.
     */
    fun showPasswordStep(firstName: String, lastName: String) {
        viewModel.firstName = firstName
        viewModel.lastName = lastName

        // Without a focused view the token is null.
        inputMethodManager?.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            0
        )

        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.sliding_panel_entry,
                R.anim.sliding_panel_exit,
                R.anim.sliding_panel_pop_entry,
                R.anim.sliding_panel_pop_exit
            )
            .replace(
                R.id.frame_layout,
                CreateAccountPasswordFragment().apply {
                    arguments = bundleOf(
                        "email" to initialEmail
                    )
                }
            )
            .addToBackStack("password")
            .commit()
    }

    /**
     * Works like showPasswordStep: it stores the credentials in the view model, then adds the
     * terms step to the back stack.
     */
    fun showTermsStep(email: String, password: String, passwordConfirmation: String) {
        viewModel.email = email
        viewModel.password = password
        viewModel.passwordConfirmation = passwordConfirmation

        inputMethodManager?.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            0
        )

        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.sliding_panel_entry,
                R.anim.sliding_panel_exit,
                R.anim.sliding_panel_pop_entry,
                R.anim.sliding_panel_pop_exit
            )
            .replace(
                R.id.frame_layout,
                CreateAccountTermsFragment().apply {
                    arguments = bundleOf(
                        "invitation_link" to invitationLink
                    )
                }
            )
            .addToBackStack("terms")
            .commit()
    }

    /**
     * On the student path no name step runs, so firstName and lastName are not set by this
     * activity before createAccount.
     */
    fun submitAccount(confirmed: Boolean) {
        viewModel.subscribedMarketing = confirmed
        viewModel.createAccount()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Registered before any transaction, so every later push or pop updates the up button.
        supportFragmentManager.addOnBackStackChangedListener {
            updateBackButtonVisibility()
        }

        // Only on first creation; after recreation the fragment manager restores the current step
        // itself, and replacing it here would drop it.
        if (savedInstanceState == null) {
            viewModel.invitationLink = invitationLink

            val fragment = when {
                invitationLink.accountType == InvitationLink.AccountType.STUDENT ->
                    CreateAccountPasswordFragment().apply {
                        arguments = bundleOf(
                            "email" to initialEmail
                        )
                    }

                else -> CreateAccountNameFragment()
            }

            // Not added to the back stack, so the first step leaves the count at 0 and back from
            // it closes the activity.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.frame_layout, fragment)
                .commit()
        } else {
            // The back stack listener fires only on changes, so the up button state is restored
            // from the saved flag.
            supportActionBar?.setDisplayHomeAsUpEnabled(savedInstanceState.getBoolean(STATE_BACK_SHOWN, false))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up acts like back: it pops one step, or closes the activity on the first step.
            android.R.id.home -> {
                inputMethodManager?.hideSoftInputFromWindow(
                    currentFocus?.windowToken,
                    0
                )
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val actionBar = supportActionBar

        if (actionBar != null) {
            // DISPLAY_HOME_AS_UP is set while the up button is shown
            outState.putBoolean(
                STATE_BACK_SHOWN,
                actionBar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP > 0
            )
        }
    }

    override val isNetworkCheckEnabled get() = showBackButton

    private fun updateBackButtonVisibility() {
        // Shown while backStackEntryCount is above zero. For example, after one step is added it
        // is 1, so the button is shown; back on the first step it is 0, so the button is hidden.
        supportActionBar?.setDisplayHomeAsUpEnabled(supportFragmentManager.backStackEntryCount > 0)
    }

    companion object {
        private const val STATE_BACK_SHOWN = "back_shown"
    }
}
