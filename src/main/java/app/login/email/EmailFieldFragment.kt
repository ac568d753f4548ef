/*
 * Runs the login step where the user types an email address. The screen has a text field, a next
 * button that belongs to the hosting activity, and forgot-password and change-email actions. Once
 * the activity is created, the presenter subscribes to emailChanges and shows or hides that next
 * button. The button and the keyboard action both check the address, then pass it to the
 * activity's magic-link step.
 */
package app.login.email

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.extensions.bindFragmentString
import app.extensions.showActivityError
import app.extensions.viewBinding
import app.login.Authenticator
import com.welretra.android.R
import com.welretra.android.databinding.FragmentLoginEmailFieldBinding
import app.login2.LoginActivity2
import com.welretra.android.shared.util.UserErrorException
import io.reactivex.Observable
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class EmailFieldFragment : MvpFragment<EmailFieldView, EmailFieldPresenter>(), EmailFieldView {
    private val analytics: Analytics by inject()
    private val binding: FragmentLoginEmailFieldBinding by viewBinding(FragmentLoginEmailFieldBinding::bind)
    /**
     * The !! throws if the system returns no keyboard service, and the first read needs an
     * attached context.
     */
    private val inputMethodManager: InputMethodManager by lazy {
        androidx.core.content.ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)!!
    }
    /**
     * Put into the field in onActivityCreated, before the presenter subscribes.
     */
    private val initialEmail by bindFragmentString(key = "email")

    /**
     * Made on each call, for the view of the moment: back from a later step the field is a new view.
     */
    override val emailChanges: Observable<String> get() =
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.email)
                .map { it.toString() }
                .doOnNext {
                    // The change-email button appears once the text contains this domain string,
                    // and nothing here hides it again. This side effect runs only while a
                    // subscriber, such as the presenter, is listening.
                    if (it.contains("notes-app.example")) {
                        binding.changeEmail.visibility = View.VISIBLE
                    }
                }

    /**
     * Throws ClassCastException if this fragment is hosted by any activity other than
     * LoginActivity2.
     */
    private val loginActivity get() = activity as LoginActivity2

    /**
     * Returns true on every call, so the field consumes every editor action, including those that
     * are neither Next nor Enter.
     */
    private fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (textView == null) {
            return true
        }
        val isAction = actionId == EditorInfo.IME_ACTION_NEXT
        // An IME action may come with a null event, which leaves isEnter false and relies on
        // actionId.
        val isEnter = event?.keyCode == KeyEvent.KEYCODE_ENTER
        if (isAction || isEnter) {
            // The empty check comes first, so an empty field is ignored without showing the
            // invalid-email error.
            if (textView.text.isNotEmpty() && isValidEmail(textView.text)) {
                loginActivity.showMagicLinkOptions(textView.text.toString())
            }
        }

        return true
    }

    /**
     * Set as the activity button's click listener in onActivityCreated. An empty field would reach
     * isValidEmail and show the error, but the presenter hides the button while the text is empty.
     */
    private fun onNextClicked(view: View) {
        if (isValidEmail(binding.email.text)) {
            loginActivity.showMagicLinkOptions(binding.email.text.toString())
        }
    }

    private fun onForgotPasswordClicked(view: View) {
        analytics.trackEvent("forgot_password_button_clicked", mapOf("screen" to "login_email"))

        val uri = Uri.parse("https://auth.notes-app.example/forgot")
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = uri
        })
    }

    /**
     * The dialog's text gets no email check; on OK it is sent as is.
     */
    private fun onChangeEmailClicked(view: View) {
        val editText = EditText(requireContext())
        AlertDialog.Builder(requireContext())
                .setView(editText)
                .setPositiveButton(R.string.cs_app_action_ok) { _, _ -> onChangeEmailConfirmed(editText) }
                .create()
                .show()
    }

    /**
     * Login goes through the activity's presenter, not this fragment's, so the activity handles
     * the result.
     */
    private fun onChangeEmailConfirmed(editText: EditText) {
        loginActivity
                .presenter
                .login(Authenticator.LoginMethod.AuthToken(editText.text.toString()))
    }

    private fun isValidEmail(text: CharSequence): Boolean {
        val isValid = Patterns.EMAIL_ADDRESS.matcher(text).matches()

        if (!isValid) {
            loginActivity.showActivityError(UserErrorException(getString(R.string.cs_login_error_invalid_email)), loginActivity.binding.fab)
        }

        return isValid
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_email_field, container, false)
    }

    /**
     * Order matters here. The text is set before the presenter subscribes, so the first value it
     * sees already holds initialEmail and sets the button state. The activity's button gets its
     * icon and listener here because the activity owns it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.email.setText(initialEmail)
        binding.email.setOnEditorActionListener(this::onEditorAction)
        binding.email.requestFocus()

        inputMethodManager.showSoftInput(binding.email, 0)

        loginActivity.binding.fab.setImageResource(R.drawable.ic_next_arrow)
        loginActivity.binding.fab.setOnClickListener(this::onNextClicked)

        binding.forgotPassword.setOnClickListener(this::onForgotPasswordClicked)
        binding.changeEmail.setOnClickListener(this::onChangeEmailClicked)

        // Start observing email changes
        presenter.observeEmailValidity()
    }

    /**
     * Hides the activity's button and the keyboard before the view is torn down; the button's
     * window token identifies the window for the keyboard.
     */
    override fun onDestroyView() {
        loginActivity.binding.fab.hide()
        inputMethodManager.hideSoftInputFromWindow(loginActivity.binding.fab.windowToken, 0)
        super.onDestroyView()
    }

    override fun createPresenter(): EmailFieldPresenter {
        return get()
    }

    override fun enableNextButton() {
        loginActivity.binding.fab.show()
    }

    override fun disableNextButton() {
        loginActivity.binding.fab.hide()
    }
}
