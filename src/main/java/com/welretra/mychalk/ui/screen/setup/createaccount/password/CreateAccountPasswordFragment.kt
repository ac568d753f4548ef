/*
 * Runs the password step of account creation on top of a view-model base fragment. It shows the
 * email, validates the password and its confirmation through the PasswordValidator, and redraws
 * the errors and the continue button from each new state. Text changes validate without forcing
 * errors on, the keyboard action validates with errors forced on, and onStateChanged applies
 * whatever state results. The continue click passes the three field texts to the hosting
 * CreateAccountActivity.
 */
package com.welretra.mychalk.ui.screen.setup.createaccount.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.extensions.bindFragmentString
import app.signup.CreateAccountPasswordViewState
import app.signup.PasswordValidator
import com.google.android.material.textfield.TextInputLayout
import com.welretra.mychalk.R
import com.welretra.mychalk.ui.base.fragment.VMBaseFragment
import com.welretra.mychalk.ui.screen.setup.createaccount.CreateAccountActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The password step: the email the invitation was sent to, a password and its confirmation.
 */
class CreateAccountPasswordFragment : VMBaseFragment<CreateAccountPasswordViewState, PasswordValidator>() {
    override val viewModel: PasswordValidator by viewModel()
    private val email by bindFragmentString("email")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_create_account_password, container, false)

    /**
     * An error is shown only when its show flag is set, but the button follows the errors alone. A
     * mismatched confirmation not yet flagged for display still disables continue, with no visible
     * message.
     */
    override fun onStateChanged(newState: CreateAccountPasswordViewState, oldState: CreateAccountPasswordViewState?) {
        val view = requireView()
        view.findViewById<TextInputLayout>(R.id.password_wrapper).error =
            if (newState.showPasswordError) newState.passwordError else null
        view.findViewById<TextInputLayout>(R.id.password_confirmation_wrapper).error =
            if (newState.showPasswordConfirmationError) newState.passwordConfirmationError else null
        view.findViewById<Button>(R.id.continue_button).isEnabled =
            newState.passwordError == null && newState.passwordConfirmationError == null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field is filled from the fragment's email value each time the view is created. Later
        // edits stay in the field, and the field's text is what the continue click reads.
        val emailText = view.findViewById<EditText>(R.id.email_edit_text).apply { setText(email) }
        val password = view.findViewById<EditText>(R.id.password_edit_text)
        val confirmation = view.findViewById<EditText>(R.id.password_confirmation_edit_text)
        // The confirmation is compared with the password held in the state, so both are checked
        // again when the password changes.
        password.doAfterTextChanged {
            viewModel.validatePassword(it.toString())
            viewModel.validatePasswordConfirmation(confirmation.text.toString())
        }
        confirmation.doAfterTextChanged { viewModel.validatePasswordConfirmation(it.toString()) }
        // The keyboard's Next/Done forces the error to show, as on the name step; an invalid field
        // keeps the action, so focus stays on it.
        password.setOnEditorActionListener { _, _, _ -> !viewModel.validatePassword(password.text.toString(), true) }
        confirmation.setOnEditorActionListener { _, _, _ -> !viewModel.validatePasswordConfirmation(confirmation.text.toString(), true) }
        // The cast requires the host activity to be CreateAccountActivity; any other host throws
        // ClassCastException on click.
        view.findViewById<Button>(R.id.continue_button).setOnClickListener {
            (requireActivity() as CreateAccountActivity).showTermsStep(
                emailText.text.toString(),
                password.text.toString(),
                confirmation.text.toString()
            )
        }
    }
}
