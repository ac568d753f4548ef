/*
 * Logs and shows an activity error: user errors appear as a long Snackbar on the given view, and
 * any other throwable is recorded to Crashlytics and shown in a dialog with an OK button.
 */
package app.extensions

import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.welretra.android.R
import com.welretra.android.shared.util.UserErrorException
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun AppCompatActivity.showActivityError(throwable: Throwable, view: View) {
  // A destroyed activity gets no report, log or message at all.
  if (isDestroyed) return
  if (throwable !is UserErrorException) {
    FirebaseCrashlytics.getInstance().recordException(throwable)
  }
  Log.e(this::class.java.simpleName, "Error", throwable)
  // runOnUiThread runs at once on the main thread and posts otherwise, so this may be called from
  // any thread.
  runOnUiThread { showActivityErrorMessage(throwable, view, this) }
}

private fun showActivityErrorMessage(throwable: Throwable, view: View, activity: AppCompatActivity) {
  if (throwable is UserErrorException) {
    Snackbar.make(view, throwable.message!!, Snackbar.LENGTH_LONG).show()
  } else {
    AlertDialog.Builder(activity)
      .setMessage(activity.getString(R.string.cs_app_error_generic_network_issue, throwable.message))
      .setPositiveButton(R.string.cs_app_action_ok, null)
      .create()
      .show()
  }
}
