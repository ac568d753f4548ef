package logincredentials

import android.content.res.Resources
import android.util.Patterns
import com.welretra.mychalk.R
import state.StateViewModel

/**
 * Validates the login form. Each error is kept on the state, and shown only once a check asks for
 * it with isShowError.
 */
class LoginCredentialsViewModel(private val resources: Resources) :
    StateViewModel<LoginCredentialsViewState>(LoginCredentialsViewState()) {

    fun validateEmail(email: String, isShowError: Boolean = false): Boolean {
        val error = if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) null
        else resources.getString(R.string.cs_login_error_invalid_email)
        setState(state.copy(emailError = error, isEmailError = error != null && isShowError))
        return error == null
    }

    fun validatePassword(password: String, isShowError: Boolean = false): Boolean {
        val error = if (password.isNotEmpty()) null else resources.getString(R.string.login_error_empty_password)
        setState(state.copy(passwordError = error, isPasswordError = error != null && isShowError))
        return error == null
    }
}
