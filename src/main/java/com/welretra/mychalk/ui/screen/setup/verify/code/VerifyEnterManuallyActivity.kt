/*
 * Lets the user type an access code and verify it, with the view model's state driving the screen
 * through renderState. Each edit calls validateCode, which comes back as an Initial state carrying
 * the error text and the submit button's enabled flag. The button or a keyboard action calls
 * verify; Verifying shows a blocking progress dialog. OpenMain then starts the main screen and
 * closes the setup task, while Error shows the failure and asks the view model to reset.
 */
package com.welretra.mychalk.ui.screen.setup.verify.code

import analytics.Analytics
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import base.BaseViewModelActivity
import com.welretra.mychalk.R
import com.welretra.mychalk.ui.screen.main.MainActivity
import app.binding.TextInputFormBinding
import drawable.BackgroundDrawable
import app.extensions.showActivityError
import app.invitation.VerifyCodeViewModel
import app.invitation.VerifyCodeViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.widget.doAfterTextChanged

class VerifyEnterManuallyActivity : BaseViewModelActivity<VerifyCodeViewState, VerifyCodeViewModel>() {

  override val isNetworkCheckEnabled: Boolean = false
  override val viewModel: VerifyCodeViewModel by viewModel()
  private val analytics: Analytics by inject()

  private val binding by lazy(LazyThreadSafetyMode.NONE) { TextInputFormBinding.inflate(layoutInflater) }
  private var progressDialog: ProgressDialog? = null

  override fun renderState(
      state: VerifyCodeViewState,
      previousState: VerifyCodeViewState?
  ) {
    // Runs on every render, so any progress dialog left by an earlier Verifying state is closed
    // before the new state is drawn.
    progressDialog?.dismiss()
    when (state) {
      is VerifyCodeViewState.Initial -> {
        // The error text is shown only when the state asks for it, but the button below follows
        // codeError alone, so an invalid code disables submit even while its error stays hidden.
        binding.inputLayout.error = if (state.showCodeError) state.codeError else null
        binding.buttonSubmit.isEnabled = state.codeError == null
      }

      is VerifyCodeViewState.Verifying -> {
        // The last two arguments make the dialog indeterminate and not cancelable, so it blocks
        // input until the next render dismisses it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading), true, false)
      }

      is VerifyCodeViewState.OpenMain -> {
        analytics.trackEvent("access_code_verified", true, "method" to "enter_manually")
        startActivity(Intent(this, MainActivity::class.java))
        // finishAffinity also closes the activities below this one in the task, so pressing back
        // from the main screen does not return to setup.
        finishAffinity()
      }

      is VerifyCodeViewState.Error -> {
        analytics.trackEvent("access_code_verified", false, "method" to "enter_manually")
        showActivityError(state.throwable, binding.contentLayout)
        viewModel.resetState()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowTitleEnabled(false)

    binding.apply {
      // Passes no forceShow, so validation can run while typing without the error text being
      // forced into view.
      inputText.doAfterTextChanged { viewModel.validateCode(it.toString()) }
      inputText.setOnEditorActionListener { _, actionId, event ->
        when {
          // The null check is needed because soft-keyboard actions such as Next and Done arrive
          // with no KeyEvent.
          actionId == EditorInfo.IME_ACTION_NEXT
              || actionId == EditorInfo.IME_ACTION_DONE
              || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) -> {
            // The action is consumed only while the entered code is invalid.
            val code = inputText.text.toString()
            // forceShow makes the error visible on submit; returning false for a valid code lets
            // the system still run its default handling of the action.
            if (viewModel.validateCode(code, forceShow = true)) {
              viewModel.verify(code)
              false
            } else {
              true
            }
          }
          else -> false
        }
      }
      // Turning off horizontal scrolling and allowing three lines lets a long code wrap instead of
      // scrolling sideways.
      inputText.setHorizontallyScrolling(false)
      inputText.setLines(3)

      containerFrame.background = BackgroundDrawable(this@VerifyEnterManuallyActivity)
      // A null text becomes an empty string; the button can only be pressed while the last
      // validation left codeError null.
      buttonSubmit.setOnClickListener { viewModel.verify(inputText.text?.toString() ?: "") }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        finish()
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }
}
