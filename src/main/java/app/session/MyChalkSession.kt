/*
 * Holds app-level session state on top of the shared session manager. The loaded students and
 * semesters live in memory, while the chosen student id is persisted in shared preferences so it
 * survives restarts. Role checks and the current user are read live from the wrapped manager.
 * Logging out through clear unregisters the device from notifications and deletes the messaging
 * token. It then drops the in-memory lists, the stored selection, the auth token and the session
 * info.
 */
package app.session

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.AsyncTask
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.SessionManager
import app.extensions.errorStream
import app.extensions.toDataResults
import com.welretra.android.shared.data.models.User
import com.welretra.mychalk.data.models.AdminSemester
import com.welretra.mychalk.data.models.Student
import com.welretra.mychalk.data.network.DeviceApi
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Preference key for the chosen student id; when it is absent, no student is selected.
 */
private const val KEY_SELECTED_STUDENT = "selected_student_id"

/**
 * Wrapper for [SessionManager] to add additional app-specific session keys.
 */
class MyChalkSession constructor(
    val chalkSession: SessionManager,
    private val deviceApi: DeviceApi,
    private val appIdentifier: String,
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Checked with contains first, so an absent key becomes null rather than the -1 default.
     */
    private var selectedStudentId: Long? = if (sharedPreferences.contains(KEY_SELECTED_STUDENT)) {
        sharedPreferences.getLong(KEY_SELECTED_STUDENT, -1)
    } else {
        null
    }

    /**
     * Filled by the login flow; empty before that and after clear.
     */
    var students: List<Student> = listOf()

    /**
     * Reading this saves the resolved student's id as a side effect. For example, with a stored id
     * of 7 and students 3 and 5, it returns student 3 and stores 3. With no students it returns
     * null and removes the stored id.
     */
    val selectedStudent: Student? get() {
        var student = students.firstOrNull { it.id == selectedStudentId }
        if (student == null) {
            student = students.firstOrNull()
        }
        saveSelectedStudentId(student?.id)
        return student
    }

    var semesters: List<AdminSemester> = listOf()

    /**
     * The signed-in user, as the profile reads it.
     */
    val user: LiveData<User?>
        get() = MutableLiveData(chalkSession.currentUser)

    /**
     * Both role checks are false when there is no session info.
     */
    val isGuardian: Boolean
        get() = chalkSession.sessionInfo?.hasAnyRole("guardian") == true

    val isStudent: Boolean
        get() = chalkSession.sessionInfo?.hasAnyRole("student") == true

    /**
     * End student session.
     */
    fun clear() {
        // Runs first, while the auth token is still set, because the unregister call passes the
        // current auth token.
        unregisterNotifications()
        saveSelectedStudentId(null)
        students = listOf()
        semesters = listOf()
        chalkSession.saveAuthToken(null)
        chalkSession.sessionInfo = null
    }

    fun selectStudent(id: Long) {
        saveSelectedStudentId(id)
    }

    private fun saveSelectedStudentId(id: Long?) {
        // Skips the preference write when the id is unchanged, so repeated selectedStudent reads
        // do not write each time.
        if (selectedStudentId == id) return
        selectedStudentId = id

        sharedPreferences.edit {
            if (id == null) {
                remove(KEY_SELECTED_STUDENT)
            } else {
                putLong(KEY_SELECTED_STUDENT, id)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun unregisterNotifications() {
        val preferences = chalkSession.preferences
        val firebaseToken = preferences.getString("firebase_token", null)
        // Without a stored token no unregister request is sent, but the token is still deleted
        // below.
        if (firebaseToken != null) {
            deviceApi.unregisterDevice(appIdentifier, "android", firebaseToken, chalkSession.authToken ?: "").toDataResults().errorStream()
                .subscribe(this::logUnregisterError)
        }

        // Token deletion runs on a background executor and does not wait for the unregister
        // request.
        AsyncTask.execute { deleteFirebaseToken() }
    }

    private fun logUnregisterError(e: Throwable) {
        Log.e(MyChalkSession::class.java.simpleName, "Error unregistering device for notifications", e)
    }

    private fun deleteFirebaseToken() {
        FirebaseMessaging.getInstance().deleteToken()
    }
}
