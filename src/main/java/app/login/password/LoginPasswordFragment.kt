/*
 * Runs the password step of login: it exposes typed text as a stream, submits the password to the
 * host activity from the keyboard or the host's next button, and opens a web page for a forgotten
 * password. The presenter subscribes to the text stream and calls back enableLoginButton or
 * disableLoginButton, which show or hide the host's button. All wiring happens in
 * onActivityCreated, once the binding's views exist, and ends with the presenter subscription.
 */
package app.login.password

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import analytics.Analytics
import app.extensions.viewBinding
import app.mvp.MvpFragment
import com.jakewharton.rxbinding2.widget.RxTextView
import com.welretra.android.R
import com.welretra.android.databinding.FragmentLoginPasswordFieldBinding
import app.login2.LoginActivity2
import io.reactivex.Observable
import org.koin.android.ext.android.get

class LoginPasswordFragment : MvpFragment<LoginPasswordView, LoginPasswordPresenter>(), LoginPasswordView {
    private val binding by viewBinding(FragmentLoginPasswordFieldBinding::bind)

    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<Analytics>()
    }
    private val inputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Built lazily on first read, after the view exists. RxBinding's textChanges emits the current
     * text on subscribe, so an empty field hides the button at once.
     */
    override val passwordChanges: Observable<String> by lazy {
        RxTextView.textChanges(binding.password)
            .map { charSequence -> charSequence.toString() }
    }

    /**
     * The cast throws if this fragment is hosted outside LoginActivity2, and every button method
     * depends on it.
     */
    private fun getLoginActivity(): LoginActivity2 {
        return activity as LoginActivity2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login_password_field, container, false)
    }

    override fun createPresenter(): LoginPasswordPresenter {
        return get()
    }

    override fun enableLoginButton() {
        getLoginActivity().binding.nextButton.show()
    }

    override fun disableLoginButton() {
        getLoginActivity().binding.nextButton.hide()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Analytics event tracking for show password toggle.
        binding
            .passwordLayout
            .findViewById<View>(R.id.text_input_end_icon)
            .setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // Read on ACTION_UP, before the end icon's click toggles masking, so the value
                    // reflects the state just before the toggle.
                    analytics.trackEvent(
                        eventName = "password_visibility_button_toggled",
                        data = mapOf(
                            "is_visible" to (binding.password.transformationMethod != null),
                            "screen" to "login",
                        )
                    )
                }
                // Not consuming the event lets the icon still handle the click and toggle
                // visibility.
                false
            }

        binding.password.setOnEditorActionListener setOnEditorActionListener@{ v, actionId, event ->
            if (v == null) return@setOnEditorActionListener true
            // && binds tighter than ||, so the Enter check applies only when a key event is
            // present.
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                // Empty text submits nothing. The next button's listener has no such check and
                // relies on being hidden while the field is empty.
                if (v.text.isNotEmpty()) {
                    val password = v.text.toString()
                    getLoginActivity().submitPassword(password)
                }
            }
            // Every action is consumed, so the editor's default next or done handling never runs.
            true
        }

        binding.password.requestFocus()
        inputMethodManager.showSoftInput(binding.password, 0)

        // Reuses the host activity's button, replacing its icon and click handler for this step.
        getLoginActivity().binding.nextButton.setImageResource(R.drawable.ic_login_check)
        getLoginActivity().binding.nextButton.setOnClickListener {
            val password = binding.password.text.toString()
            getLoginActivity().submitPassword(password)
        }

        binding.forgotPassword.setOnClickListener {
            analytics.trackEvent(
                eventName = "forgot_password_button_clicked",
                data = mapOf("screen" to "login_password")
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://auth.service.example/forgot")
            startActivity(intent)
        }

        // Kept last, as it reads passwordChanges, which needs the bound view.
        presenter.observePasswordValidity()
    }
}
