/*
 * Holds the password and confirmation fields, each with its error text and whether that error is
 * shown.
 */
package app.signup

data class CreateAccountPasswordViewState(
    val password: String = "",
    val passwordError: String? = "",
    val showPasswordError: Boolean = false,
    val passwordConfirmation: String = "",
    val passwordConfirmationError: String? = "",
    val showPasswordConfirmationError: Boolean = false,
)
