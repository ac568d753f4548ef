/*
 * Scans a QR code with the camera and sends its text to the same verify flow that manual entry
 * uses. If the text is a link, only its last path segment is sent. Camera permission is requested
 * in onCreate, and the scanner starts from onResume or from a granted permission result and stops
 * in onPause. permissionRequested marks a trip to the app settings so that onResume checks the
 * permission again. Refusals, cancels and dismissed dialogs end the screen with RESULT_FIRST_USER,
 * while success opens the main screen and closes the task.
 */
package com.welretra.mychalk.ui.screen.setup.verify.code

import analytics.Analytics
import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import base.BaseViewModelActivity
import com.welretra.mychalk.R
import com.welretra.mychalk.ui.screen.main.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import androidx.core.content.ContextCompat
import app.binding.ScannerBinding
import app.invitation.VerifyCodeViewModel
import app.invitation.VerifyCodeViewState
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.app.ActivityCompat

class VerifyScanQrActivity : BaseViewModelActivity<VerifyCodeViewState, VerifyCodeViewModel>(),
    ZXingScannerView.ResultHandler {

  /**
   * Set only when the user is sent to the app settings; after that, every resume without the
   * camera permission shows the denied dialog instead of trying to start the scanner.
   */
  private var permissionRequested = false

  override val isNetworkCheckEnabled: Boolean = false
  override val viewModel: VerifyCodeViewModel by viewModel()
  private val analytics: Analytics by inject()

  private val binding by lazy(LazyThreadSafetyMode.NONE) { ScannerBinding.inflate(layoutInflater) }
  private var progressDialog: ProgressDialog? = null

  override fun renderState(state: VerifyCodeViewState, previousState: VerifyCodeViewState?) {
    progressDialog?.dismiss()
    when (state) {
      is VerifyCodeViewState.Initial -> {}
      is VerifyCodeViewState.Verifying -> {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading), true, false)
      }

      is VerifyCodeViewState.OpenMain -> {
        analytics.trackEvent("access_code_verified", true, "method" to "scan_qr")
        startActivity(Intent(this, MainActivity::class.java))
        finishAffinity()
      }
      is VerifyCodeViewState.Error -> {
        analytics.trackEvent("access_code_verified", false, "method" to "scan_qr")
        // The state is not reset here; the dialog's retry button calls startScanner so the user
        // can scan again.
        showErrorDialog(state.throwable)
      }
    }
  }

  /**
   * Does nothing without the permission, which makes it harmless for onResume to call it while the
   * system permission prompt is still open.
   */
  private fun startScanner() {
    if (hasCameraPermission()) {
      // Limiting decoding to QR codes keeps other barcode types from reaching handleResult.
      binding.scannerView.setFormats(listOf(BarcodeFormat.QR_CODE))
      binding.scannerView.setResultHandler(this)
      binding.scannerView.startCamera()
    }
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == PERMISSION_REQUEST_CAMERA) {
      // An empty grantResults array means the request was interrupted, and it is treated the same
      // as a refusal.
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        startScanner()
      } else {
        // True means the user refused but can still be asked, so the app asks again; false means
        // only the settings screen can grant the permission now.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this@VerifyScanQrActivity, Manifest.permission.CAMERA)) {
          showCameraRequestDialog()
        } else {
          showPermissionDeniedDialog()
        }
      }
    }
  }

  private fun showPermissionDeniedDialog() {
    AlertDialog.Builder(this@VerifyScanQrActivity)
        .setTitle(R.string.ui_warning_title)
        .setMessage(R.string.ui_setup_camera_permission_message)
        .setPositiveButton(R.string.ui_settings) { _, _ ->
          // Lets onResume check the camera permission again after returning from the settings.
          permissionRequested = true
          // The package URI opens this app's own details page in the system settings.
          this@VerifyScanQrActivity.startActivity(
              Intent(
                  ACTION_APPLICATION_DETAILS_SETTINGS,
                  Uri.parse("package:${this@VerifyScanQrActivity.packageName}")
              ).addCategory(Intent.CATEGORY_DEFAULT).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          )
        }
        .setNegativeButton(R.string.ui_cancel) { _, _ ->
          setResult(Activity.RESULT_FIRST_USER)
          finish()
        }
        .setOnCancelListener {
          // Dismissing the dialog counts as cancelling, so the caller gets the same
          // RESULT_FIRST_USER as from the negative button.
          setResult(Activity.RESULT_FIRST_USER)
          finish()
        }
        .show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // The answer arrives in onRequestPermissionsResult, which starts the scanner if the permission
    // is granted.
    if (!hasCameraPermission()) {
      ActivityCompat.requestPermissions(
          this@VerifyScanQrActivity,
          arrayOf(Manifest.permission.CAMERA),
          PERMISSION_REQUEST_CAMERA
      )
    }
  }

  override fun onResume() {
    super.onResume()
    // On the first resume permissionRequested is false, so the code falls through to startScanner,
    // which is a no-op until the permission is granted.
    if (permissionRequested && !hasCameraPermission()) {
      showPermissionDeniedDialog()
    } else {
      startScanner()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        finish()
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onPause() {
    super.onPause()
    // Releases the camera whenever the screen leaves the foreground; onResume starts it again.
    binding.scannerView.stopCamera()
  }

  override fun handleResult(rawResult: Result) {
    // Null or blank text shows the generic error and returns without calling verify.
    var validCode = rawResult.text
        ?.takeIf { it.isNotBlank() }
        ?: run {
          showErrorDialog()
          return
        }

    if (validCode.startsWith("http")) {
      validCode = Uri.parse(rawResult.text)?.lastPathSegment ?: run {
        showErrorDialog()
        return
      }
    }

    viewModel.verify(validCode)
  }

  private fun hasCameraPermission() =
      ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

  private fun showErrorDialog(throwable: Throwable? = null) {
    // Only a thrown failure is reported to Crashlytics; a scan that could not be read is shown to
    // the user but not recorded.
    throwable?.let { FirebaseCrashlytics.getInstance().recordException(it) }
    AlertDialog.Builder(this@VerifyScanQrActivity)
        .setMessage(
            if (throwable == null) {
              getString(R.string.ui_setup_prompt_CodeConfirm_error)
            } else {
              // The format string embeds the throwable's localized message in the text shown.
              getString(R.string.ui_setup_prompt_CodeConfirm_error_ff, throwable.localizedMessage)
            }
        )
        .setPositiveButton(R.string.ui_retry) { _, _ -> startScanner() }
        .setNegativeButton(R.string.ui_cancel) { _, _ ->
          setResult(Activity.RESULT_FIRST_USER)
          finish()
        }
        .setOnCancelListener { _ ->
          setResult(Activity.RESULT_FIRST_USER)
          finish()
        }
        .show()
  }

  private fun showCameraRequestDialog() {
    AlertDialog.Builder(this@VerifyScanQrActivity)
        .setTitle(R.string.ui_warning_title)
        .setMessage(R.string.ui_setup_camera_permission_message)
        .setPositiveButton(R.string.ui_retry) { _, _ ->
          ActivityCompat.requestPermissions(
              this@VerifyScanQrActivity,
              arrayOf(Manifest.permission.CAMERA),
              PERMISSION_REQUEST_CAMERA
          )
        }
        .setNegativeButton(R.string.ui_cancel) { _, _ ->
          setResult(Activity.RESULT_FIRST_USER)
          finish()
        }
        .setOnCancelListener {
          setResult(Activity.RESULT_FIRST_USER)
          finish()
        }
        .show()
  }

  companion object {
    /**
     * Other request codes are ignored by onRequestPermissionsResult, apart from the super call.
     */
    const val PERMISSION_REQUEST_CAMERA = 1
  }
}
