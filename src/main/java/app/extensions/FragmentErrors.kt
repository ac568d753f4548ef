/*
 * Mirrors the activity error reporter for fragments. Non-user errors go to Crashlytics, and every
 * error is logged under the fragment's class name. User errors then show as a long Snackbar, and
 * other errors as an OK dialog that uses the generic network-issue string.
 */
package app.extensions

import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.welretra.android.R
import com.welretra.android.shared.util.UserErrorException
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun Fragment.showFragmentError(throwable: Throwable, view: View) {
  // Skips all reporting when the fragment is detached.
  if (isDetached) return
  if (throwable !is UserErrorException) {
    FirebaseCrashlytics.getInstance().recordException(throwable)
  }
  Log.e(this::class.java.simpleName, "Error", throwable)
  // Nothing is shown when the fragment has no activity, and the dialog takes its context from
  // requireContext on the UI thread.
  activity?.runOnUiThread { showFragmentErrorMessage(throwable, view, this) }
}

private fun showFragmentErrorMessage(throwable: Throwable, view: View, fragment: Fragment) {
  if (throwable is UserErrorException) {
    Snackbar.make(view, throwable.message!!, Snackbar.LENGTH_LONG).show()
  } else {
    AlertDialog.Builder(fragment.requireContext())
      .setMessage(fragment.getString(R.string.cs_app_error_generic_network_issue, throwable.message))
      .setPositiveButton(R.string.cs_app_action_ok, null)
      .create()
      .show()
  }
}
