package namestep

/**
 * Error fields start as empty strings, not null, so a fresh state keeps the continue button off.
 */
data class NameState(
    val firstNameError: String? = "",
    val showFirstNameError: Boolean = false,
    val lastNameError: String? = "",
    val showLastNameError: Boolean = false,
)
