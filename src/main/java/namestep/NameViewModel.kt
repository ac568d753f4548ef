/*
 * Checks the two required name fields of a sign-up step, stores each result on the state and
 * reports whether the name passed.
 */
package namestep

import android.content.res.Resources
import com.welretra.mychalk.R
import state.StateViewModel

/**
 * The name step of account creation: both names are required.
 */
class NameViewModel(private val resources: Resources) : StateViewModel<NameState>(NameState()) {

    fun validateFirstName(name: String, force: Boolean = false): Boolean {
        // isBlank also rejects a name made only of spaces.
        val error = if (name.isBlank()) resources.getString(R.string.signup_first_name_error) else null
        // An error shown once stays shown on later checks until the name is valid: force turns
        // showing on, a prior true keeps it, and a valid name clears both.
        setState(state.copy(
            firstNameError = error,
            showFirstNameError = error != null && (force || state.showFirstNameError)
        ))
        return error == null
    }

    fun validateLastName(name: String, force: Boolean = false): Boolean {
        val error = if (name.isBlank()) resources.getString(R.string.signup_last_name_error) else null
        setState(state.copy(
            lastNameError = error,
            showLastNameError = error != null && (force || state.showLastNameError)
        ))
        return error == null
    }
}
