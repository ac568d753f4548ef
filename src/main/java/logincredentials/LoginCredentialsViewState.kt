package logincredentials

/**
 * Error texts start as empty strings, not null, so the login button stays disabled until both
 * fields have been validated.
 */
data class LoginCredentialsViewState(
    val emailError: String? = "",
    val isEmailError: Boolean = false,
    val passwordError: String? = "",
    val isPasswordError: Boolean = false,
)
