/*
 * Runs a multi-step sign-in screen that swaps fragments in one container and turns email/password,
 * Google sign-in and saved Credentials API entries into presenter login calls. Fragments call back
 * into the public show, submit and sign-in methods, and currentEmail carries the address entered
 * on one step to the later magic-link and password steps. On a fresh launch the Google client is
 * built and a saved-credential request starts; its result either logs in directly or comes back
 * through onActivityResult. The presenter answers with onLoginSuccess, which saves the used
 * credential before handing off, or onLoginError, which deletes a failed saved credential and
 * returns to the email screen.
 */
package app.login2

import android.app.ProgressDialog
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.datetime.BaseApplication
import app.login.Authenticator
import base.BaseLoginActivity
import app.core.SessionManager
import databinding.ActivityLoginBinding
import app.login.email.EmailFieldFragment
import app.extensions.showActivityError
import app.login.password.LoginPasswordFragment
import com.welretra.android.R
import com.welretra.android.shared.data.models.SessionInfo
import com.welretra.android.shared.ui.login.magiclink.MagicLinkConfirmationFragment
import com.welretra.android.shared.ui.login.magiclink.MagicLinkOptionFragment
import com.welretra.android.shared.util.UserErrorException
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResult
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Serves as the view for LoginPresenter and as the connection-failure listener that
 * enableAutoManage requires for the Google client.
 */
class LoginActivity2 : BaseLoginActivity<BaseApplication, LoginView, LoginPresenter>(), LoginView, GoogleApiClient.OnConnectionFailedListener {
    companion object {
        private val TAG = LoginActivity2::class.java.simpleName
    }

    /**
     * Read once on first access; a non-blank value makes onCreate push the email screen prefilled
     * with it.
     */
    private val emailExtra: String? by lazy {
        intent.getStringExtra("email")
    }

    /**
     * Passed with every login method built here, so the presenter receives it whether the user
     * signs in by typed password, saved credential or Google.
     */
    private val inviteToken: String? by lazy {
        intent.getStringExtra("invite_token")
    }

    /**
     * May be null if the service can't be obtained; callers use safe calls, so hiding the keyboard
     * is then skipped.
     */
    private val inputMethodManager: InputMethodManager? by lazy {
        ContextCompat.getSystemService(this, InputMethodManager::class.java)
    }
        /**
         * Read only when request code 4 returns; if it holds no session info, that result is
         * ignored and the activity stays open.
         */
        private val sessionStore: SessionManager by inject()
        val loginHandler: Authenticator by inject()

        override val isNetworkCheckEnabled: Boolean = false

        /**
         * Inflated on first access in onCreate; the error handlers later reuse the same instance
         * as the snackbar anchor.
         */
        val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityLoginBinding.inflate(layoutInflater) }
        /**
         * Built in initGoogleApi on every onCreate and replaced by handleCredential for a Google
         * account credential, so code must read the field each time rather than keep a copy.
         */
        private lateinit var googleApiClient: GoogleApiClient
        /**
         * Only assigned on a fresh launch; after recreation it stays uninitialized, so nothing
         * outside initGoogleApi may read it.
         */
        private lateinit var credentialRequest: CredentialRequest
        private var progressDialog: ProgressDialog? = null
        /**
         * Set when a saved email/password credential is tried; onLoginError uses it to tell a
         * stale saved password from a manual failure, and it survives recreation through the saved
         * state.
         */
        private var pendingCredential: Credential? = null
        /**
         * Only showMagicLinkOptions assigns this, so it must run before showMagicLinkConfirmation
         * or submitPassword; otherwise they send an empty email.
         */
        private var currentEmail = ""

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(binding.root)
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            // The Google client must exist before restore and fragment work, but the credential
            // request is only sent on a fresh launch so a rotation does not prompt again.
            initGoogleApi(savedInstanceState == null)
            // Restores what onSaveInstanceState wrote; the up-arrow state is set directly because
            // the back-stack listener only fires on later changes.
            if (savedInstanceState != null) {
                currentEmail = savedInstanceState.getString("email", "")
                pendingCredential = savedInstanceState.getParcelable("credential")
                supportActionBar?.setDisplayHomeAsUpEnabled(savedInstanceState.getBoolean("back_shown", false))
            }

            // Shows the up arrow whenever any step has been pushed and hides it at the root
            // fragment.
            supportFragmentManager?.addOnBackStackChangedListener {
                updateBackButton()
            }

            // After recreation the fragment manager restores the container itself; replacing it
            // again would reset the flow to the first screen.
            if (savedInstanceState == null) {
                supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.container, LoginMainFragment())
                        ?.commit()
            }

            // Pushed on a fresh launch only; after recreation the restored back stack holds it.
            emailExtra.let { email ->
                if (savedInstanceState == null && !email.isNullOrBlank()) {
                    showEmailFragment(email)
                }
            }
        }

        /**
         * Each show method replaces the container and adds a named back-stack entry, so Back or
         * the up arrow returns to the previous step with the reverse slide animations.
         */
        fun showEmailFragment(prefill: String = "") {
            try {
                supportFragmentManager
                        ?.beginTransaction()
                        ?.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        ?.replace(R.id.container, EmailFieldFragment().apply {
                            arguments = bundleOf("email" to prefill)
                        })
                        ?.addToBackStack("Email")
                        ?.commit()
            } catch (e: Exception) {
            }
        }

        /**
         * Hides the keyboard so it doesn't cover the next screen, and stores the email that the
         * confirmation and password steps read later.
         */
        fun showMagicLinkOptions(email: String) {
            currentEmail = email

            inputMethodManager?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            supportFragmentManager
                    ?.beginTransaction()
                    ?.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    ?.replace(R.id.container, MagicLinkOptionFragment().apply {
                        arguments = bundleOf(Pair("email", email))
                    })
                    ?.addToBackStack("MagicLinkOptions")
                    ?.commit()
        }

        /**
         * Takes no parameter; the email comes from currentEmail as set by showMagicLinkOptions.
         */
        fun showMagicLinkConfirmation() {
            supportFragmentManager
                    ?.beginTransaction()
                    ?.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    ?.replace(R.id.container, MagicLinkConfirmationFragment().apply {
                        arguments = bundleOf("email" to currentEmail)
                    })
                    ?.addToBackStack("MagicLinkConfirmation")
                    ?.commit()
        }

        /**
         * The fragment gets no arguments; the email for the login is read from currentEmail when
         * submitPassword runs.
         */
        fun showPasswordScreen() {
            supportFragmentManager
                    ?.beginTransaction()
                    ?.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    ?.replace(R.id.container, LoginPasswordFragment())
                    ?.addToBackStack("Password")
                    ?.commit()
        }

        fun submitPassword(password: String) {
            presenter.login(Authenticator.LoginMethod.EmailPassword(currentEmail, password, inviteToken))
        }

        /**
         * The chooser's result returns to onActivityResult under request code 2.
         */
        fun signInWithGoogle() {
            startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 2)
        }

        override fun createPresenter(): LoginPresenter = get()

        /**
         * The up arrow acts as Back after dropping the keyboard, popping one back-stack entry.
         */
        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            return when (item.itemId) {
                android.R.id.home -> {
                    inputMethodManager?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                    onBackPressed()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        }

        /**
         * Not cancelable, so the user can't dismiss it while the request runs; onLoginSuccess and
         * onLoginError dismiss it.
         */
        override fun showLoading() {
            progressDialog = ProgressDialog(this, R.style.Theme_Chalk_Login_Dialog).apply {
                setMessage(getString(R.string.cs_login_label_logging_in))
                isIndeterminate = true
                setCancelable(false)
                show()
            }
        }

        /**
         * enableAutoManage ties connect and disconnect to this activity's lifecycle and reports
         * failures to onConnectionFailed.
         */
        private fun initGoogleApi(startConnection: Boolean) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestProfile()
                    .requestServerAuthCode("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                    .build()
            googleApiClient = GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addApi(Auth.CREDENTIALS_API)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build()
            if (!startConnection) {
                return
            }
            // Asks for both saved passwords and saved Google accounts; the answer arrives in
            // onCredentialRetrieved.
            credentialRequest = CredentialRequest.Builder()
                    .setPasswordLoginSupported(true)
                    .setAccountTypes("https://accounts.google.com")
                    .build()
            Auth.CredentialsApi.request(googleApiClient, credentialRequest).setResultCallback { this.onCredentialRetrieved(it) }
        }

        /**
         * A single usable credential is used at once; RESOLUTION_REQUIRED opens a picker whose
         * choice returns as request code 3; any other status is dropped and the user continues
         * manually.
         */
        private fun onCredentialRetrieved(result: CredentialRequestResult) {
            val status = result.status
            val credential = result.credential

            if (status.isSuccess && credential != null) {
                handleCredential(credential)
            } else if (status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                // The user has to pick one of several saved credentials
                try {
                    status.startResolutionForResult(this, 3)
                } catch (e: IntentSender.SendIntentException) {
                    Log.w(TAG, "Credential resolution unsuccessful")
                }
            }
        }

        /**
         * Password credentials carry no account type; remembering the credential lets onLoginError
         * treat a failure as an outdated saved password. A missing password is sent as an empty
         * string.
         */
        private fun handleCredential(credential: Credential) {
            if (credential.accountType == null) {
                pendingCredential = credential
                val email = credential.id
                val password = credential.password ?: ""
                presenter.login(Authenticator.LoginMethod.EmailPassword(email, password, inviteToken))
            } else if (credential.accountType == "https://accounts.google.com") {
                // A Google account credential: the client is rebuilt with setAccountName so silent
                // sign-in targets that account without showing a chooser.
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestProfile()
                        .requestServerAuthCode("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                        .setAccountName(credential.id)
                        .build()
                // The old client is released first, because an activity can auto-manage only one
                // client under the default id and a second enableAutoManage would throw.
                googleApiClient.stopAutoManage(this)
                googleApiClient.disconnect()
                googleApiClient = GoogleApiClient.Builder(this)
                        .enableAutoManage(this, this)
                        .addApi(Auth.CREDENTIALS_API)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build()
                // Silent sign-in shows no UI; if it fails, onSignInResult reports the Google error
                // instead of opening the chooser.
                Auth.GoogleSignInApi.silentSignIn(googleApiClient).setResultCallback { this.onSignInResult(it) }
            }
        }

        /**
         * Same success test as request code 2 in onActivityResult: a successful result with a
         * server auth code, which goes to the presenter with the account email.
         */
        private fun onSignInResult(result: GoogleSignInResult) {
            if (result.isSuccess && result.signInAccount?.serverAuthCode != null) {
                presenter.login(Authenticator.LoginMethod.Google(result.signInAccount?.email!!, result.signInAccount?.serverAuthCode!!, inviteToken))
            } else {
                showActivityError(UserErrorException(getString(R.string.cs_login_error_google_error)), binding.content)
            }
        }

        /**
         * Result of the delete started in onLoginError; success needs no feedback.
         */
        private fun onDeleteCredentialResult(status: Status) {
            if (!status.isSuccess) {
                // Failed to delete the credential, inform the user
                showActivityError(UserErrorException(getString(R.string.cs_login_error_smart_lock_delete_failed)), binding.content)
            }
        }

        /**
         * Show a dialog if the status resolution requires it, and return a boolean representing whether
         * or not the flow should try to proceed
         * @param status Status from next api operation
         * @return if operation can continue
         */
        private fun onSaveCredentialResult(status: Status): Boolean {

            // Returning false hands the finish over to onActivityResult code 4 after the dialog; a
            // failure without a resolution, or one whose dialog can't start, returns true so login
            // proceeds without saving.
            if (!status.isSuccess && status.hasResolution()) {
                try {
                    status.startResolutionForResult(this, 4)
                    return false
                } catch (e: IntentSender.SendIntentException) {
                }
            }
            return true
        }

        /**
         * The request codes match those passed above: 2 from signInWithGoogle, 3 from
         * onCredentialRetrieved, 4 from onSaveCredentialResult.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            val extras = data?.extras
            when (requestCode) {
                // Google sign-in
                2 -> {
                    val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                    if (result?.isSuccess == true && result.signInAccount?.serverAuthCode != null) {
                        presenter.login(Authenticator.LoginMethod.Google(result.signInAccount?.email!!, result.signInAccount?.serverAuthCode!!, inviteToken))
                    } else {
                        showActivityError(UserErrorException(getString(R.string.cs_login_error_google_error)), binding.content)
                    }
                }
                // Saved credential picked
                3 -> {
                    // The picked credential sits in the result extras under the Credentials API
                    // key; a cancel or a missing extra only logs.
                    if (resultCode == RESULT_OK && extras != null && extras.containsKey("com.google.android.gms.credentials.Credential")) {
                        val credential: Credential = requireNotNull(data?.getParcelableExtra("com.google.android.gms.credentials.Credential"))
                        handleCredential(credential)
                    } else {
                        Log.w(TAG, "Credential resolution unsuccessful")
                    }
                }
                // Credential save resolved
                4 -> {
                    // Runs whether the save dialog was accepted or declined, since login has
                    // already succeeded by then.
                    val info = sessionStore.sessionInfo ?: return
                    loginHandler.onLoginSuccess(info, this, intent.data)
                    finish()
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        }

        override fun onConnectionFailed(connectionResult: ConnectionResult) {
        }

        /**
         * Keys mirror those read back in onCreate.
         */
        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putString("email", currentEmail)
            outState.putParcelable("credential", pendingCredential)
            supportActionBar?.apply {
                // Reads the real up-arrow flag from the action bar's option bits instead of
                // recomputing it from the back stack.
                outState.putBoolean("back_shown", displayOptions and ActionBar.DISPLAY_HOME_AS_UP > 0)
            }
        }

        private fun updateBackButton() {
            supportActionBar?.setDisplayHomeAsUpEnabled(supportFragmentManager.backStackEntryCount > 0)
        }

        /**
         * The dialog is dismissed first so the error isn't hidden behind it.
         */
        override fun onLoginError(e: Throwable) {
            progressDialog?.dismiss()
            val credential = pendingCredential
            if (credential == null) {
                // Show regular error message
                showActivityError(e, binding.content)
            } else {
                // Credential failed using username and password saved for that user.  Inform the user and show appropriate fragment
                // Forgotten once reported, so a later manual login's error shows as itself.
                pendingCredential = null
                showActivityError(UserErrorException(getString(R.string.cs_login_error_smart_lock_outdated)), binding.content)
                // The user lands on an empty email screen; the stale credential is deleted only
                // while the client is connected, otherwise it stays stored.
                showEmailFragment()
                if (googleApiClient.isConnected) {
                    Auth.CredentialsApi.delete(googleApiClient, credential).setResultCallback { status ->
                        this.onDeleteCredentialResult(status)
                    }
                }
            }
        }

        override fun onLoginSuccess(method: Authenticator.LoginMethod, sessionInfo: SessionInfo) {
            progressDialog?.dismiss()
            // EmailPassword saves the email with its password; Google saves the email with the
            // Google account type and no password, so a later launch sends it through
            // handleCredential's Google branch.
            val avatarUri = Uri.parse(sessionInfo.user.avatar)
            val credential = when (method) {
                is Authenticator.LoginMethod.EmailPassword -> {
                    Credential.Builder(method.email)
                            .setPassword(method.password)
                            .setName(sessionInfo.user.name)
                            .setProfilePictureUri(avatarUri)
                            .build()
                }
                is Authenticator.LoginMethod.Google -> {
                    Credential.Builder(method.email)
                            .setAccountType("https://accounts.google.com")
                            .setName(sessionInfo.user.name)
                            .setProfilePictureUri(avatarUri)
                            .build()
                }
                else -> null
            }

            // finishAffinity closes this and the activities below it in the task, so Back from the
            // next screen won't return to login; the intent's data is forwarded.
            val startMainActivity = {
                loginHandler.onLoginSuccess(sessionInfo, this, intent.data)
                finishAffinity()
            }

            // The save's result arrives later, in its callback: the main screen opens from there
            // unless the result asks for a resolution dialog. Request code 4 then finishes the login.
            if (credential != null && googleApiClient.isConnected) {
                Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback { status ->
                    if (onSaveCredentialResult(status)) {
                        startMainActivity()
                    }
                }
            } else {
                // Reached when no credential was built or the client isn't connected, so login
                // never waits on saving.
                startMainActivity()
            }
        }

    }
