/*
 * Shows the first login screen: a Google button and two action buttons whose labels and actions
 * depend on whether the host activity's loginHandler reports isSignedIn. All setup runs in
 * onActivityCreated, after onCreateView has inflated the layout, and one authenticator instance is
 * captured into the click lambdas. Clicks go back to the host activity (Google sign-in, email
 * screen, finishing) or to the authenticator.
 */
package app.login2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.extensions.viewBinding
import com.welretra.android.R
import com.welretra.android.databinding.FragmentLoginMainBinding
import app.login.Authenticator

class LoginMainFragment : Fragment() {

    /**
     * Throws ClassCastException if this fragment is hosted by any activity other than
     * LoginActivity2.
     */
    private val loginActivity: LoginActivity2
        get() = activity as LoginActivity2

    private val binding by viewBinding(FragmentLoginMainBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login_main, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // UI
        val authenticator = loginActivity.loginHandler
        // Labels are set once here: signed in gives primary "sign up" and secondary "log in",
        // otherwise primary "log in with email" and secondary "no account".
        if(authenticator.isSignedIn) {
            binding.primaryActionButton.text = getString(R.string.cs_login_action_sign_up)
            binding.secondaryActionButton.text = getString(R.string.cs_login_action_log_in)
        } else {
            binding.primaryActionButton.text = getString(R.string.cs_login_action_log_in_with_email)
            binding.secondaryActionButton.text = getString(R.string.cs_login_action_no_chalk_account)
        }

        // Listeners
        binding.googleSignInButton.setOnClickListener { view -> onGoogleSignInClick(view) }
        binding.primaryActionButton.setOnClickListener { view -> onPrimaryActionClick(authenticator, view) }
        binding.secondaryActionButton.setOnClickListener { view -> onSecondaryActionClick(authenticator, view) }
    }

    private fun onGoogleSignInClick(view: View) = loginActivity.signInWithGoogle()
    /**
     * isSignedIn is read again on each click rather than reusing the value used for the labels.
     */
    private fun onPrimaryActionClick(authenticator: Authenticator, view: View) {
        when {
            // Signed in means the primary button calls onSignUp with the activity; otherwise it
            // opens the email screen.
            authenticator.isSignedIn -> authenticator.onSignUp(loginActivity)
            else -> loginActivity.showEmailFragment()
        }
    }
    private fun onSecondaryActionClick(authenticator: Authenticator, view: View) {
        when {
            // Signed in means the secondary button opens the email screen; otherwise it shows the
            // no-account dialog.
            authenticator.isSignedIn -> loginActivity.showEmailFragment()
            else -> authenticator.showNoChalkAccountDialog(loginActivity)
        }
    }

    // Request 1 closes the login activity when it comes back with result 1
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 1 with any result code other than 1 is dropped here and never reaches super.
        if (requestCode == 1) {
            if (resultCode == 1) {
                loginActivity.finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
