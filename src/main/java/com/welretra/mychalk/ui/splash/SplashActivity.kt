/*
 * Extends a shared splash flow to route incoming links before falling back to the login check.
 * Retrieving a deep link asks Firebase Dynamic Links to resolve the launch intent and reports true
 * at once, while the success and failure callbacks finish the work asynchronously. Each callback
 * ends in handleDeepLink or checkLogin, and resolved link data is preferred over the raw intent
 * URI. Invitation links open InvitationActivity directly unless a user exists but is not logged
 * in. Verification paths are stored with setDeepLink before checkLogin runs.
 */
package com.welretra.mychalk.ui.splash

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.annotation.Keep
import app.login2.SplashActivity2
import com.welretra.mychalk.ui.screen.login.LoginActivity
import com.welretra.mychalk.ui.screen.setup.invitation.InvitationActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class SplashActivity : SplashActivity2() {

    override val targetActivity: Class<*> = LoginActivity::class.java

    override fun retrieveDeepLink(): Boolean {
        val dataUri = intent.data
        FirebaseCrashlytics.getInstance().setCustomKey("dynamic_link_uri", dataUri?.toString() ?: "")

        // The success listener is scoped to this activity; the failure listener is registered
        // without an activity.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this) { handleDynamicLinkData(dataUri, this, it) }
                .addOnFailureListener { handleDynamicLinkFailure(dataUri, this, it) }

        return true
    }

    override fun handleDeepLink(deepLink: Uri): Boolean {
        val pathParts = deepLink.pathSegments
        if (pathParts.isNotEmpty()) {

            if (pathParts[0] == "invitation") {
                // For example, a stored user who is logged out has the link saved and goes through
                // the login check. A logged-in user, or no user at all, goes straight to the
                // invitation screen.
                if (!sessionManager.isLoggedIn && sessionManager.currentUser != null) {
                    setDeepLink(deepLink)

                    checkLogin()
                } else {
                    val intent = Intent(this, InvitationActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            .setData(deepLink)
                    startActivity(intent)

                    finish()
                    // Called after finish so the splash screen closes with no exit animation,
                    // matching the NO_ANIMATION flag on the new screen.
                    overridePendingTransition(0, 0)
                }

                return true
            }

            if (pathParts[0] == "v" || pathParts[0] == "verify") {
                setDeepLink(deepLink)

                checkLogin()

                return true
            }
        }

        // All other paths, including an empty path, are passed to the base class.
        if (super.handleDeepLink(deepLink)) {
            return true
        }

        return false
    }

    @Keep
    class DeepLinkException(message: String) : Exception(message)

    companion object {
        private fun handleDynamicLinkData(dataUri: Uri?, activity: SplashActivity, pendingDynamicLinkData: PendingDynamicLinkData?) {
            // A link resolved by Dynamic Links wins over the intent's own data URI.
            val uri = pendingDynamicLinkData?.link ?: dataUri
            if (uri == null) {
                Log.d("Invitation", "No deep link found!")
                activity.checkLogin()
                return
            }

            /**
             * Set the deep link data to the Crashlytics instance
             */
            FirebaseCrashlytics.getInstance().setCustomKey("deep_link_uri", uri.toString())
            activity.analyticsManager.trackEvent("deep_link_opened", "url" to uri.toString())

            // An unrecognised link is recorded as a non-fatal exception, and startup continues
            // with the login check.
            if (!activity.handleDeepLink(uri)) {
                FirebaseCrashlytics.getInstance().recordException(DeepLinkException("Unknown deep link passed in"))
                activity.checkLogin()
            }
        }

        private fun handleDynamicLinkFailure(dataUri: Uri?, activity: SplashActivity, e: Exception) {
            /**
             * Record the failure in Crashlytics
             */
            FirebaseCrashlytics.getInstance().recordException(e)

            // Fall back to the plain deep link from the intent, if there is one
            if (dataUri != null && activity.handleDeepLink(dataUri)) {
                return
            }

            // Reached when the intent had no URI or handleDeepLink rejected it.
            activity.checkLogin()
        }
    }
}
