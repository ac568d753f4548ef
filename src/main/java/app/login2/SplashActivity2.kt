/*
 * Gates entry to the app: on creation it restores a deep link, checks Google Play services, asks
 * the update checker for a new version, and then logs in, shows an update dialog or hands a setup
 * deep link to the presenter. Control runs onCreate → start → checkPlayServices → checkForUpdate →
 * retrieveDeepLink/handleDeepLink or showUpdateAlert → checkLogin. Presenter callbacks
 * onLoginSuccess and onLoginError end the flow. Dialog buttons lead back into checkLogin, the
 * login activity or the store, or finish the activity. The deepLink field survives recreation and
 * is passed to the login activity and to the authenticator.
 */
package app.login2

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import analytics.Analytics
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import app.base.BaseLoginActivity
import app.core.DataResult
import app.core.SessionManager
import app.core.UpdateChecker
import app.datetime.BaseApplication
import app.login.Authenticator
import com.welretra.android.R
import com.welretra.android.shared.data.models.SessionInfo
import com.welretra.android.shared.data.models.VersionInfo
import com.welretra.android.shared.util.ServerErrorException
import com.welretra.android.shared.util.UserErrorException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.content.ContextCompat
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Splash screen: checks Play Services and app updates, then logs in.
 */
open class SplashActivity2 : BaseLoginActivity<BaseApplication, LoginView, LoginPresenter>(), LoginView {
    /**
     * The init block runs once, when the companion is first initialized, so vector support is
     * switched on process-wide and not per activity.
     */
    companion object {
        /**
         * These codes tell results apart in onActivityResult: 1 is the login activity returning, 2
         * is the Play services resolution dialog returning.
         */
        private const val ACTIVITY_LOGIN_REQUEST_CODE = 1
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 2
        private const val DEEP_LINK_KEY = "deep_link"

        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * Each dependency is resolved from Koin on first access; SYNCHRONIZED makes concurrent first
     * accesses share one instance.
     */
    protected val analyticsManager by inject<Analytics>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    protected val versionChecker by inject<UpdateChecker>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    protected val sessionManager by inject<SessionManager>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    protected val loginFlow by inject<Authenticator>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val connectivityManager: ConnectivityManager by lazy {
        ContextCompat.getSystemService(this, ConnectivityManager::class.java)!!
    }

    /**
     * This is open so subclasses can replace the activity started for login; both checkLogin and
     * onRetryClicked use it.
     */
    protected open val targetActivity: Class<*> = LoginActivity2::class.java

    /**
     * Set from the launch intent or from saved state, then sent to the login activity as intent
     * data and to the authenticator on success.
     */
    private var deepLink: Uri? = null
    override val isNetworkCheckEnabled = false

    /**
     * Four cases, checked in order. With no stored token, the login activity is started for a
     * result. With a token and a connection, the presenter logs in and replies through
     * onLoginSuccess/onLoginError. When offline with a pending login and a restorable session,
     * that session goes to the authenticator. Otherwise a retry dialog with isLogin false re-runs
     * this method.
     */
    protected open fun checkLogin() {
        val auth = sessionManager.authToken
        if (auth == null) {
            startActivityForResult(Intent(this, targetActivity).setData(deepLink), ACTIVITY_LOGIN_REQUEST_CODE)
        } else if (connectivityObserver.isConnected) {
            /* Online: log in again with the stored token. */
            presenter.login(Authenticator.LoginMethod.AuthToken(auth))
        } else if (loginFlow.isLoginPending && sessionManager.restoreSession()) {
            /* Offline, but a login is pending and the stored session could be restored. */
            loginFlow.onLoginSuccess(sessionManager.sessionInfo!!, this)
            // Finishes this activity and the ones below it in the task, not just the splash.
            finishAffinity()
        } else {
            showErrorMessage(getString(R.string.cs_splash_error_no_network), false)
        }
    }

    /**
     * Returns true only on SUCCESS. A resolvable error shows the Play services dialog, and its
     * result goes through onActivityResult back into start. An unresolvable one shows a toast and
     * finishes. Both failure paths return false, so start goes no further.
     */
    protected open fun checkPlayServices(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val result = googleApiAvailability.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(result)) {
                googleApiAvailability.getErrorDialog(this,
                    result, PLAY_SERVICES_RESOLUTION_REQUEST).show()
            } else {
                Toast.makeText(this,
                    R.string.cs_splash_error_no_play_services, Toast.LENGTH_LONG).show()
                finish()
            }
            return false
        }
        return true
    }

    /**
     * When offline with a login pending, the update check is skipped. Otherwise the result is
     * observed on the main thread, and the subscription is added to the presenter's disposables.
     */
    protected open fun checkForUpdate() {
        if (!connectivityObserver.isConnected && loginFlow.isLoginPending) {
            /* There's no connectivity, but we've got a login pending, so go ahead. */
            checkLogin()
        } else {
            versionChecker.checkForUpdate()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { result ->
                        if (result is DataResult.None) {
                            // If a setup link was handled, the presenter is already logging in, so
                            // checkLogin is skipped.
                            if (!retrieveDeepLink()) {
                                checkLogin()
                            }
                        } else {
                            val (update, required) = (result as DataResult.Some).data
                            // A required update always shows the alert, and || skips reading the
                            // link. An optional update shows it only if no setup link was taken:
                            // with required false and path /api/setup/setup/abc, login starts and
                            // no alert appears.
                            if (required || !retrieveDeepLink()) {
                                showUpdateAlert(update, required)
                            }
                        }
                    }
                    .addTo(presenter.disposables)
        }
    }

    override fun showLoading() {
    }

    override fun createPresenter(): LoginPresenter {
        return get()
    }

    /**
     * Example: the path "/api/setup/setup/abc123" split on the prefix gives ["", "abc123"], and
     * last() yields token "abc123". If the prefix occurs twice, only the text after the last one
     * is used. Returns false for a null path or any other path.
     */
    protected open fun handleDeepLink(deepLink: Uri): Boolean {
        val path = deepLink.path ?: return false

        // Setup links carry the auth token after the prefix.
        return if (path.startsWith("/api/setup/setup/")) {
            presenter.login(Authenticator.LoginMethod.AuthToken(path.split("/api/setup/setup/").last()))
            true
        } else {
            false
        }
    }

    /**
     * Whatever resultCode the login activity returns, the splash finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ACTIVITY_LOGIN_REQUEST_CODE) {
            finish()
        } else if (requestCode == PLAY_SERVICES_RESOLUTION_REQUEST) {
            // Back from resolving the Play services error: checked again, then on as at launch.
            start()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // On first creation the link comes from the intent, and after recreation from the saved
        // bundle. start() runs again in both cases.
        deepLink = if (savedInstanceState == null) intent.data else savedInstanceState.getParcelable(DEEP_LINK_KEY)
        start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(DEEP_LINK_KEY, deepLink)
        super.onSaveInstanceState(outState)
    }

    /**
     * Reads the launch intent's data, not the deepLink field, so setDeepLink has no effect here.
     * Returns false when the intent has no data.
     */
    protected open fun retrieveDeepLink(): Boolean {
        val data = intent.data ?: return false

        return handleDeepLink(data)
    }

    protected fun setDeepLink(uri: Uri?) {
        deepLink = uri
    }

    /**
     * Posts to the UI thread so this can be called from any thread.
     */
    protected open fun showErrorMessage(title: String, isLogin: Boolean) {
        runOnUiThread { showRetryDialog(this, title, isLogin) }
    }

    protected open fun start() {

        if (!checkPlayServices()) {
            return
        }
        checkForUpdate()
    }

    /**
     * The changelog's own message takes priority. The positive button is always present, the
     * negative one only for optional updates. Cancelling with back finishes the activity, and
     * touching outside does not cancel.
     */
    protected open fun showUpdateAlert(update: VersionInfo.Changelog, required: Boolean) {
        val message = update.message ?: if (required) {
            getString(R.string.cs_splash_label_required_update_available_description)
        } else {
            getString(R.string.cs_splash_label_update_available_description)
        }

        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.cs_splash_label_update_available)
            .setMessage(message)
            .setPositiveButton(R.string.cs_splash_action_update) { dialog, which ->
                onUpdateClicked(this, required, dialog, which)
            }

        if (!required) {
            builder.setNegativeButton(R.string.cs_splash_action_later, { dialog, which ->
                onLaterClicked(this, dialog, which)
            })
        }

        val dialog = builder.setOnCancelListener { cancelledDialog ->
                onUpdateDialogCancelled(this, cancelledDialog)
            }
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * UserErrorException is not sent to Crashlytics, while other errors are. User and server
     * errors show their message; anything else shows a generic text. isLogin true makes retry open
     * the login activity.
     */
    override fun onLoginError(error: Throwable) {
        val userError = error is UserErrorException
        if (!userError) FirebaseCrashlytics.getInstance().recordException(error)

        val message = when {
            userError -> getString(R.string.cs_splash_error_login_failed_message, error.message)
            error is ServerErrorException -> getString(R.string.cs_splash_error_login_failed_message, error.message)
            else -> getString(R.string.cs_splash_error_login_failed)
        }

        showErrorMessage(message, true)
    }

    /**
     * The deep link is passed along with the session before the splash finishes.
     */
    override fun onLoginSuccess(method: Authenticator.LoginMethod, sessionInfo: SessionInfo) {
        loginFlow.onLoginSuccess(sessionInfo, this, deepLink)
        finish()
    }

    /**
     * With isLogin true, retry reopens the login activity with the deep link; otherwise it re-runs
     * checkLogin.
     */
    private fun onRetryClicked(isLogin: Boolean, activity: SplashActivity2, dialog: DialogInterface, which: Int) {
        if (isLogin) {
            activity.startActivityForResult(Intent(activity, activity.targetActivity).setData(activity.deepLink), ACTIVITY_LOGIN_REQUEST_CODE)
        } else {
            activity.checkLogin()
        }
    }

    private fun onQuitClicked(activity: SplashActivity2, dialog: DialogInterface, which: Int) {
        activity.finish()
    }

    /**
     * Tries the market: scheme first. If starting it throws any Exception, such as when no store
     * app handles it, the web store URL is used instead. The activity finishes either way.
     */
    private fun onUpdateClicked(activity: SplashActivity2, required: Boolean, dialog: DialogInterface, which: Int) {
        activity.analyticsManager.trackEvent("app_updated", mapOf("required" to required.toString()))

        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=${activity.application.packageName}")
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=${activity.application.packageName}")
            }
            activity.startActivity(intent)
        }

        activity.finish()
    }

    /**
     * The check is recorded with the update checker before login continues.
     */
    private fun onLaterClicked(activity: SplashActivity2, dialog: DialogInterface, which: Int) {
        activity.analyticsManager.trackEvent("app_update_cancelled")
        activity.versionChecker.recordUpdateCheck()
        activity.checkLogin()
    }

    private fun onUpdateDialogCancelled(activity: SplashActivity2, dialog: DialogInterface) {
        activity.finish()
    }

    /**
     * Not cancelable, so the user must choose retry or quit.
     */
    private fun showRetryDialog(activity: SplashActivity2, title: String, isLogin: Boolean) {
        AlertDialog.Builder(activity)
            .setMessage(title)
            .setPositiveButton(R.string.cs_splash_action_try_again) { dialog, which ->
                onRetryClicked(isLogin, activity, dialog, which)
            }
            .setNegativeButton(R.string.cs_splash_action_quit) { dialog, which ->
                onQuitClicked(activity, dialog, which)
            }
            .setCancelable(false)
            .create()
            .show()
    }
}
