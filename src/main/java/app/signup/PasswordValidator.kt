/*
 * Validates the signup password and its confirmation, storing each value and its error in the view
 * state. A shown error stays visible while the value remains invalid; forceError makes it visible.
 */
package app.signup

import android.content.res.Resources
import com.welretra.mychalk.R
import state.StateViewModel

class PasswordValidator(private val resources: Resources) : StateViewModel<CreateAccountPasswordViewState>(CreateAccountPasswordViewState()) {

  fun validatePassword(password: String, forceError: Boolean = false): Boolean {
    val error = if (password.length < 6) resources.getString(R.string.signup_password_error) else null
    setState(state.copy(
        password = password,
        passwordError = error,
        showPasswordError = error != null && (forceError || state.showPasswordError)
    ))
    return error == null
  }

  /**
   * Returns true if valid, false otherwise
   */
  fun validatePasswordConfirmation(passwordConfirmation: String, forceError: Boolean = false): Boolean {
    // The confirmation is compared with the password last stored by validatePassword, so that
    // method must run first.
    val error = if (passwordConfirmation != state.password)
      resources.getString(R.string.signup_confirmation_error)
    else
      null
    setState(state.copy(
        passwordConfirmation = passwordConfirmation,
        passwordConfirmationError = error,
        showPasswordConfirmationError = error != null && (forceError || state.showPasswordConfirmationError)
    ))
    return error == null
  }
}
