/*
 * Keeps the user's session (an auth token plus SessionInfo) in SharedPreferences and mirrors the
 * token into the AuthSession. On construction, the stored token is reloaded and handed to
 * AuthSession. After that, login sets state from a fresh SessionInfo, restoreSession rebuilds it
 * from saved JSON, and persist writes it back. analyticsManager is lateinit, so it must be
 * assigned before login or restoreSession is called, because both track a login.
 */
package app.core

import analytics.Analytics
import android.content.SharedPreferences
import com.welretra.android.shared.data.models.SessionInfo
import com.welretra.android.shared.data.models.User
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

class SessionManager(
    val preferences: SharedPreferences,
    private val gson: Gson,
    private val baseSession: AuthSession,
) {
  lateinit var analyticsManager: Analytics
  var sessionInfo: SessionInfo? = null
  var authToken: String? = null
    private set

  init {
    saveAuthToken(preferences.getString("auth_token", null))
    authToken?.apply {
      baseSession.setAuthToken(this)
    }
  }

  companion object

  val currentUser: User?
    get() = sessionInfo?.user

  private fun setCrashlyticsUser(user: User) {
    FirebaseCrashlytics.getInstance().setUserId(user.id.toString())
  }

  /**
   * Both the token and the session info must be present; a token alone does not count as logged
   * in.
   */
  val isLoggedIn: Boolean
    get() = authToken != null && sessionInfo != null

  fun login(sessionInfo: SessionInfo, method: String) {
    this.sessionInfo = sessionInfo
    saveAuthToken(sessionInfo.authToken)
    authToken?.apply {
      baseSession.setAuthToken(this)
    }
    analyticsManager.trackLogin(method)
    setCrashlyticsUser(sessionInfo.user)
  }

  fun restoreSession(): Boolean {
    if (!preferences.contains("session_info")) return false

    // The contains check above means the "null" default is only a fallback; Gson parses the JSON
    // literal null to null, which returns false on the next line.
    val sessionString = preferences.getString("session_info", "null")
    return try {
      val info = gson.fromJson(sessionString, SessionInfo::class.java) ?: return false
      sessionInfo = info
      val user = info.user
      saveAuthToken(info.authToken)
      analyticsManager.trackLogin("Offline")
      setCrashlyticsUser(user)
      true
    } catch (e: Exception) {
      FirebaseCrashlytics.getInstance().recordException(e)
      false
    }
  }

  fun persist() {
    // Skipping when there is no session keeps a previously saved session from being overwritten.
    if (sessionInfo == null) return
    val edit = preferences.edit()
    val session = sessionInfo?.let { gson.toJson(it) }
    edit.putString("session_info", session)
    edit.apply()
  }

  fun saveAuthToken(token: String?) {
    // The field updates at once, while the preference write is applied asynchronously.
    authToken = token
    val edit = preferences.edit()
    edit.putString("auth_token", token)
    edit.apply()
  }
}
