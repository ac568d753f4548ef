/*
 * Drives what happens around a login. Before the session is accepted, it checks the user's setup
 * and role and loads the students. It then loads either the pending invitations or the selected
 * student's semesters, depending on whether any students exist. After a successful login it routes
 * to the next screen. postAuthenticate fills the shared session with students and semesters, which
 * onLoginSuccess later reads to choose between the main screen and verification. Push registration
 * starts only after semesters load: the messaging token is fetched, stored in preferences when it
 * changed, and sent to the device API, with failures only logged.
 */
package app.session

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import app.core.DataResult
import app.extensions.errorStream
import app.extensions.mapSuccess
import app.extensions.switchMapResults
import app.extensions.toDataResults
import app.login.Authenticator
import com.welretra.android.shared.data.models.SessionInfo
import com.welretra.android.shared.data.network.LoginApi
import com.welretra.android.shared.util.UserErrorException
import com.welretra.android.shared.util.UserRequiresSetupException
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Device
import com.welretra.mychalk.data.network.AdminSemesterApi
import com.welretra.mychalk.data.network.DeviceApi
import com.welretra.mychalk.data.network.InvitationApi
import com.welretra.mychalk.data.network.StudentApi
import com.welretra.mychalk.ui.screen.main.MainActivity
import com.welretra.mychalk.ui.screen.setup.invitation.InvitationActivity
import com.welretra.mychalk.ui.screen.setup.verify.VerifyOptionsActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Observable

/**
 * Authenticator implementation for the app.
 */
class AuthFlow(
    private val myChalkSession: MyChalkSession,
    loginApi: LoginApi,
    appIdentifier: String,
    private val resources: Resources,
    private val studentApi: StudentApi,
    private val adminSemesterApi: AdminSemesterApi,
    private val deviceApi: DeviceApi,
    private val invitationApi: InvitationApi,
    private val appVersionCode: Int,
    private val preferences: SharedPreferences
) : Authenticator(myChalkSession.chalkSession, loginApi, appIdentifier) {

    /**
     * Registered as the failure listener of the token fetch, so a failed fetch is only logged.
     */
    private fun logInstanceIdError(e: Exception) {
        Log.e(TAG, "Error getting instance id", e)
    }

    /**
     * Asynchronous: the listeners run when the token task finishes, so the login result is emitted
     * without waiting for device registration.
     */
    private fun fetchFirebaseToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(this::onTokenReceived)
            .addOnFailureListener(this::logInstanceIdError)
    }

    private fun onTokenReceived(task: Task<*>) {
        // A failed task gives null here without reading its result, because reading the result of
        // an unsuccessful task throws.
        val token = if (task.isSuccessful) task.result as String? else null
        if (!task.isSuccessful || token == null) {
            Log.e(TAG, "Error getting instance id", task.exception)
            return
        }

        // Writes only when the token differs from the stored one, so an unchanged token causes no
        // preference write.
        val firebaseToken = preferences.getString("firebase_token", null)
        if (firebaseToken != token) {
            preferences.edit {
                putString("firebase_token", token)
            }
        }

        // Registration is still sent for every received token, changed or not, with metadata built
        // from the app version code.
        val device = Device(appIdentifier, notificationToken = token, metadata = Device.generateMetadata(appVersionCode))
        // Only the error side of the result is observed, so a successful registration has no
        // effect here and failures are only logged; the subscription is not kept.
        deviceApi.registerDevice(device).toDataResults().errorStream().subscribe(this::logRegisterError)
    }

    private fun logRegisterError(e: Throwable) {
        Log.e(TAG, "Error registering device", e)
    }

    override fun onLoginSuccess(sessionInfo: SessionInfo, activity: Activity, uri: Uri?) {
        // A null uri, or one with no path segments, skips straight to the default route below.
        if (uri?.pathSegments.isNullOrEmpty().not()) {
            // For example, a path /invitation/x opens the invitation screen with the whole uri as
            // data, whatever follows the first segment.
            if (uri?.pathSegments?.get(0) == "invitation") {
                activity.startActivity(Intent(activity, InvitationActivity::class.java)
                    .setData(uri))
                return
            }
            // For example, /v/abc or /verify/abc opens verification with code "abc"; a missing or
            // blank second segment falls through to the default route instead.
            if (uri?.pathSegments?.get(0) == "v" || uri?.pathSegments?.get(0) == "verify") {
                if (uri?.pathSegments?.getOrNull(1)?.isNullOrBlank() == false) {
                    activity.startActivity(Intent(activity, VerifyOptionsActivity::class.java)
                        .putExtra("code", uri.pathSegments[1]))
                    return
                }
            }
        }

        // Students were put into the session by postAuthenticate; with none the user goes to
        // verification, otherwise to the main screen.
        if (myChalkSession.students.isEmpty()) {
            activity.startActivity(Intent(activity, VerifyOptionsActivity::class.java))
        } else {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    override fun showNoChalkAccountDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.dialog_app_account_none)
            .setPositiveButton(R.string.action_ok, null)
            .create()
            .show()
    }

    override fun postAuthenticate(sessionInfo: SessionInfo): Observable<DataResult<SessionInfo>> {
        // Both guards answer before any network call. Missing settings count as setup 0, so null
        // settings or a setup of 0 fail with the not-set-up error. A user with neither the student
        // nor the guardian role fails with the invalid-role error.
        if ((sessionInfo.chalkUserSettings?.setup ?: 0) < 1) {
            return Observable.just(DataResult.Error(UserRequiresSetupException(resources.getString(R.string.cs_login_error_not_setup))))
        } else if (!myChalkSession.isStudent && !myChalkSession.isGuardian) {
            return Observable.just(DataResult.Error(UserErrorException(resources.getString(R.string.cs_login_error_invalid_role))))
        }

        // Each step is chained on the previous one's result: base authentication, then the student
        // list, then one of two follow-up loads.
        return super.postAuthenticate(sessionInfo)
            .switchMapResults { studentApi.index().toDataResults() }
            .switchMapResults { students ->
                // Assigned in both cases, so a login that finds none keeps no earlier user's list.
                myChalkSession.students = students
                // With no students, the pending invitations decide. None means a no-students
                // error; any means the login succeeds, and onLoginSuccess then routes to
                // verification because the list is empty. This path registers no device.
                if (students.isEmpty()) {
                    invitationApi.index().toDataResults().mapSuccess {
                        if (it.isEmpty()) {
                            DataResult.Error(UserErrorException(resources.getString(R.string.login_error_no_students)))
                        } else {
                            DataResult.Some(sessionInfo)
                        }
                    }
                } else {
                    // The list is non-empty here, so the fallback to the first student makes the
                    // result non-null.
                    val selectedStudent = myChalkSession.selectedStudent!!
                    // Semesters are loaded for the selected student, and reading selectedStudent
                    // also persists its id; only this path starts the notification token fetch.
                    adminSemesterApi.index(selectedStudent.id).toDataResults().mapSuccess {
                        myChalkSession.semesters = it
                        fetchFirebaseToken()
                        DataResult.Some(sessionInfo)
                    }
                }
            }
    }

    companion object {
        /**
         * Log tag used by every log call in this class.
         */
        private val TAG = AuthFlow::class.java.simpleName
    }
}
