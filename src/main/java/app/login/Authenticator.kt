/*
 * Signs a user in by turning one of three login methods into a login API call and passing the
 * response through a fixed chain. On success the session is recorded with session.login, then the
 * postAuthenticate hook runs, then persistSession. If the final result is anything other than a
 * Some, the saved auth token is cleared. Subclasses override the open hooks to add work between
 * these steps or to react to sign-in and sign-up from an Activity.
 */
package app.login

import android.app.Activity
import android.net.Uri

import androidx.appcompat.app.AlertDialog

import app.core.DataResult
import app.core.SessionManager
import app.extensions.switchMapResults
import app.extensions.toDataResults

import com.welretra.android.R
import com.welretra.android.shared.data.models.SessionInfo
import com.welretra.android.shared.data.network.LoginApi

import io.reactivex.Observable

/**
 * An object that abstracts signing in and other authentication pit-falls.
 */
abstract class Authenticator(
         protected val session: SessionManager,
        private val loginApi: LoginApi,
        protected val appIdentifier: String,
) {

    /**
     * Because the class is sealed, the when in authenticate must cover every subclass, so a new
     * login method needs its own branch there.
     */
    sealed class LoginMethod {
        class AuthToken(val authToken: String) : LoginMethod()
        class Google(val email: String, val authCode: String, val inviteToken: String?) : LoginMethod()
        class EmailPassword(val email: String, val password: String, val inviteToken: String? = null) : LoginMethod()
    }

    open val isSignedIn = false
    open val isLoginPending = false

    /**
     * Returns the chained stream, so no request is made until the caller subscribes.
     */
    open fun authenticate(method: LoginMethod): Observable<DataResult<SessionInfo>> {
        val responseObservable = when (method) {
            is LoginMethod.EmailPassword -> loginApi.login(LoginApi.LoginRequest(
                    email = method.email,
                    password = method.password,
                    app = appIdentifier,
                    inviteToken = method.inviteToken // Can be null -- that's okay!
            ))
            is LoginMethod.AuthToken -> loginApi.login(
                    app = appIdentifier,
                    authToken = method.authToken
            )
            is LoginMethod.Google -> {
                val redirectUri = "urn:ietf:wg:oauth:2.0:oob"

                // A null invite token selects the two-argument overload rather than passing null
                // through.
                if (method.inviteToken == null) {
                    loginApi.loginWithGoogle(method.authCode, redirectUri)
                } else {
                    loginApi.loginWithGoogle(method.authCode, redirectUri, method.inviteToken)
                }
            }
        }
        // Each stage builds on the result of the stage before it, so postAuthenticate only sees a
        // session after session.login has recorded it.
        return responseObservable
                .toDataResults()
                .switchMapResults {
                    // Only Google logins are labelled "Google"; both EmailPassword and AuthToken
                    // are recorded as "Standard".
                    val loginMethod = if (method is LoginMethod.Google) { "Google" } else { "Standard" }
                    session.login(it, loginMethod)
                    // The !! depends on session.login having set sessionInfo; if it is still null,
                    // this throws a NullPointerException.
                    postAuthenticate(session.sessionInfo!!)
                }
                .switchMapResults(::persistSession)
                // Don't store the user account if postAuthenticate failed
                .doOnNext { if (it !is DataResult.Some<*>) session.saveAuthToken(null) }
    }

    /**
     * Empty by default; subclasses override this to act after a successful login.
     */
    open fun onLoginSuccess(sessionInfo: SessionInfo, activity: Activity, activationUri: Uri?=null) {}

    open fun onSignUp(activity: Activity, activationUri: Uri? = null) {}

    open fun showNoChalkAccountDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.cs_login_label_no_chalk_account_description)
            .setPositiveButton(R.string.cs_app_action_ok, null)
            .create().show()
    }

    /**
     * For things that need to persist the session upon successful authentication
     */
    open fun persistSession(sessionInfo: SessionInfo): Observable<DataResult<SessionInfo>> {
        // The session is persisted before the result is emitted, so downstream stages see it
        // already saved.
        session.persist()
        return Observable.just(DataResult.Some(sessionInfo))
    }

    /**
     * For things that need to do work after authentication but before the session is persisted (i.e.
     * after standard authentication is complete)
     */
    open fun postAuthenticate(sessionInfo: SessionInfo): Observable<DataResult<SessionInfo>> =
        Observable.just(DataResult.Some<SessionInfo>(sessionInfo))
}
