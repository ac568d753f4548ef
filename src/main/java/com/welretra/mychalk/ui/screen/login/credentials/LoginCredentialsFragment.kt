/*
 * Collects an email and password, or an auth token, and forwards them as a login method to the
 * hosting LoginActivity, which must be its activity because loginActivity casts without a check.
 * Text changes feed the view model's validators, and renderState turns the resulting state into
 * field errors and the login button's enabled flag. Keyboard actions validate with errors shown;
 * on the password field a valid entry starts login directly. The remaining buttons open a help
 * dialog, the lost-password link in a browser, the no-account screen, or a dialog that submits an
 * auth token.
 */
package com.welretra.mychalk.ui.screen.login.credentials

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import analytics.Analytics
import androidx.appcompat.app.AlertDialog
import androidx.transition.TransitionInflater
import app.login.Authenticator
import com.welretra.mychalk.R
import app.binding.FormScreenBinding as FragmentLoginCredentialsBinding
import com.welretra.mychalk.ui.base.fragment.VMBaseFragment
import com.welretra.mychalk.ui.screen.login.LoginActivity
import com.welretra.mychalk.ui.screen.login.noaccount.LoginNoAccountActivity
import drawable.BackgroundDrawable
import androidx.core.widget.doAfterTextChanged
import app.extensions.viewBinding
import logincredentials.LoginCredentialsViewModel
import logincredentials.LoginCredentialsViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class LoginCredentialsFragment : VMBaseFragment<LoginCredentialsViewState, LoginCredentialsViewModel>() {
    /**
     * Bound to the view inflated in onCreateView; it is only used from onActivityCreated onward
     * and in listeners set there.
     */
    private val binding: FragmentLoginCredentialsBinding by viewBinding(FragmentLoginCredentialsBinding::bind)
    override val viewModel: LoginCredentialsViewModel by viewModel()

    private val analytics: Analytics by inject()
    private val loginActivity: LoginActivity get() = activity as LoginActivity
    /**
     * Filled from the "email" argument that LoginActivity sets; null when none was passed.
     */
    private val initialEmail: String? by lazy { arguments?.getString("email") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_login_credentials, container, false)

    public override fun renderState(
        state: LoginCredentialsViewState,
        previous: LoginCredentialsViewState?
    ) {
        // Error text is displayed only when the matching flag is set, so the state can hold an
        // error, and keep the button disabled, without showing it while the user is still typing.
        binding.emailLayout.error = state.emailError.takeIf { state.isEmailError }
        binding.passwordLayout.error = state.passwordError.takeIf { state.isPasswordError }
        // Enabled only when both fields currently have no error, whether or not those errors are
        // displayed.
        binding.actionButton.isEnabled = state.emailError == null && state.passwordError == null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.emailEditText.doAfterTextChanged {
            viewModel.validateEmail(it.toString())
            // The token button appears only for addresses containing one specific domain, and is
            // re-evaluated on every edit, including the setText below.
            binding.authTokenButton.visibility = if (it.toString().contains("@company.example")) View.VISIBLE else View.GONE
        }
        binding.emailEditText.setOnEditorActionListener { v, actionId, event -> onEmailEditorAction(v, actionId, event) }
        // Runs after the listener is attached, so a prefilled email is validated and toggles the
        // token button immediately.
        binding.emailEditText.setText(initialEmail)

        binding.passwordEditText.doAfterTextChanged {
            viewModel.validatePassword(it.toString())
        }
        binding.passwordEditText.setOnEditorActionListener { v, actionId, event -> onPasswordEditorAction(v, actionId, event) }

        binding.container.background = BackgroundDrawable(requireContext())

        binding.actionButton.setOnClickListener { onLoginClick(it) }
        binding.piiInfoButton.setOnClickListener { showHelpDialog(it) }
        binding.forgotPasswordButton.setOnClickListener { onForgotPasswordClick(it) }
        binding.noAccountButton.setOnClickListener { onCreateAccountClick(it) }
        binding.authTokenButton.setOnClickListener { showInviteTokenDialog(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The move transition animates this fragment's views as it exits.
        exitTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    private fun showHelpDialog(view: View) {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.forgot_help_dialog_title)
            .setMessage(Html.fromHtml(getString(R.string.forgot_help_dialog_body)))
            .setPositiveButton(R.string.ok, null)
            .show()
        // Looked up after show(), since the message view exists only once the dialog is displayed;
        // link movement makes links in the HTML body tappable.
        val messageView = dialog.findViewById<TextView>(android.R.id.message)
        messageView?.apply { movementMethod = LinkMovementMethod.getInstance() }
    }

    private fun showInviteTokenDialog(view: View) {
        // Whatever text the field holds when OK is pressed is submitted, with no validation.
        val input = EditText(requireContext())
        AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(R.string.ok) { dialog, which ->
                submitInviteToken(input, dialog, which)
            }
            .create()
            .show()
    }

    private fun onForgotPasswordClick(view: View?) {
        analytics.trackEvent(
            "forgot_password_button_clicked",
            mapOf("screen" to "login_password")
        )
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.link_lost_password))
        startActivity(intent)
    }

    private fun onCreateAccountClick(view: View?) {
        val intent = Intent(requireContext(), LoginNoAccountActivity::class.java)
        startActivity(intent)
    }

    private fun onEmailEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // For the email field only Next or an Enter key counts; Done is ignored here, unlike on
        // the password field.
        val isEditorAction = actionId == EditorInfo.IME_ACTION_NEXT || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
        if (!isEditorAction) return false
        val isValidEmail = viewModel.validateEmail(binding.emailEditText.text.toString(), isShowError = true)
        // Returning true consumes the action, so an invalid email keeps focus here; a valid one
        // lets the keyboard move on to the next field.
        return !isValidEmail
    }

    private fun onPasswordEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val isEditorAction = actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
            || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
        if (!isEditorAction) return false

        val passwordText = binding.passwordEditText.text.toString()
        val isValidPassword = viewModel.validatePassword(passwordText, isShowError = true)
        // A valid password starts login immediately with the email as typed, without re-checking
        // the email field.
        if (isValidPassword) {
            loginActivity.login(
                Authenticator.LoginMethod.EmailPassword(
                    email = binding.emailEditText.text.toString(),
                    password = binding.passwordEditText.text.toString(),
                    inviteToken = loginActivity.inviteTokenExtra
                )
            )
        }

        // Returning false on success lets the default editor action proceed; an invalid password
        // keeps the keyboard on this field for correction.
        return !isValidPassword
    }

    private fun onLoginClick(view: View?) {
        // Clicks only arrive while the button is enabled, meaning both validators report no error;
        // the invite token is attached when LoginActivity was launched with one.
        loginActivity.login(
            Authenticator.LoginMethod.EmailPassword(
                email = binding.emailEditText.text.toString(),
                password = binding.passwordEditText.text.toString(),
                inviteToken = loginActivity.inviteTokenExtra
            )
        )
    }

    private fun submitInviteToken(editText: EditText, dialog: DialogInterface, which: Int) {
        // Token logins carry no email, password or invite token extra; dialog and which are not
        // used.
        loginActivity.login(
            Authenticator.LoginMethod.AuthToken(
                authToken = editText.text.toString()
            )
        )
    }
}
