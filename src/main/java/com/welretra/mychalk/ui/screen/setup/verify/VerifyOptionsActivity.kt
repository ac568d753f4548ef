/*
 * Offers three ways to verify an access code: scan a QR code, enter it by hand, or open a help
 * link. It also verifies a code passed in the launching intent. A code given as the code extra
 * goes straight to the view model. The view model's states then show a progress dialog, move to
 * the main screen on success, or show an error in the content layout. The scan screen is started
 * with request code 1, so that onActivityResult can send its RESULT_FIRST_USER result to manual
 * entry. Back and the toolbar's Up button both go through onBackPressed. While the session has no
 * selected student, it offers to log out instead of leaving.
 */
package com.welretra.mychalk.ui.screen.setup.verify

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import analytics.Analytics
import base.BaseVmActivity
import app.binding.ButtonPanelBinding
import app.session.MyChalkSession
import com.welretra.mychalk.R
import com.welretra.mychalk.ui.screen.login.LoginActivity
import com.welretra.mychalk.ui.screen.main.MainActivity
import com.welretra.mychalk.ui.screen.setup.verify.code.VerifyEnterManuallyActivity
import com.welretra.mychalk.ui.screen.setup.verify.code.VerifyScanQrActivity
import verification.VerifyOptionsViewModel
import verification.VerifyOptionsViewState
import app.extensions.showActivityError
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class VerifyOptionsActivity : BaseVmActivity<VerifyOptionsViewState, VerifyOptionsViewModel>() {

    private val session by inject<MyChalkSession>()
    /**
     * Created on first use on the main thread; onCreate uses it first through setContentView,
     * before any error state reads contentLayout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ButtonPanelBinding.inflate(layoutInflater) }
    override val viewModel by viewModel<VerifyOptionsViewModel>()
    private val analytics by inject<Analytics>()

    /**
     * Holds the dialog shown for Loading so the next state change can dismiss it.
     */
    private var progressDialog: ProgressDialog? = null
    override val isNetworkCheckEnabled = false

    override fun onStateChanged(viewState: VerifyOptionsViewState, previousViewState: VerifyOptionsViewState?) {
        // Any open progress dialog is dismissed on every state, so a Loading dialog never outlives
        // the state that showed it; a repeated Loading replaces it with a new one.
        progressDialog?.dismiss()
        when (viewState) {
            is VerifyOptionsViewState.Loading -> {
                // Indeterminate and not cancellable, so the user cannot dismiss it while a code is
                // being verified.
                progressDialog = ProgressDialog.show(
                    this,
                    null,
                    getString(R.string.verify_options_loading),
                    true, false)
            }
            is VerifyOptionsViewState.Verified -> {
                analytics.trackEvent("access_code_verified", true, "method" to "scan_qr_deep_link")
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                // finishAffinity closes this task's other activities, so Back from the main screen
                // cannot return to setup.
                finishAffinity()
            }
            is VerifyOptionsViewState.Idle -> {}
            is VerifyOptionsViewState.Error -> {
                analytics.trackEvent("access_code_verified", false, "method" to "scan_qr_deep_link")
                showActivityError(viewState.throwable, binding.contentLayout)
                // Called after the error is displayed so the view model knows it has been shown.
                viewModel.onErrorShown()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        binding.buttonPrimary.setOnClickListener {
            analytics.trackEvent("scan_qr_button_tapped")
            // Request code 1 is the only one that onActivityResult handles itself.
            startActivityForResult(Intent(this, VerifyScanQrActivity::class.java), 1)
        }

        binding.buttonSecondary.setOnClickListener {
            analytics.trackEvent("enter_manually_button_tapped")
            startActivity(Intent(this, VerifyEnterManuallyActivity::class.java))
        }

        binding.infoLayout.setOnClickListener {
            analytics.trackEvent("no_access_code_button_tapped")
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.verify_options_manual_link))))
        }

        if (intent.hasExtra("code")) {
            // requireNotNull throws if the extra key is present but its value is null.
            viewModel.verifyCode(requireNotNull(intent.getStringExtra("code")))
        }
    }

    /**
     * Up is routed through onBackPressed so it gets the same logout confirmation as Back.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // With no selected student, Back asks for confirmation. Confirming clears the session and
        // restarts at login with every other activity closed, while Cancel keeps the user here.
        if (session.selectedStudent == null) {
            AlertDialog.Builder(this)
                .setTitle(R.string.verify_options_logout_confirm_title)
                .setMessage(R.string.verify_options_logout_confirm_message)
                .setPositiveButton(R.string.logout) { _, _ ->
                    session.clear()
                    startActivity(Intent(this, LoginActivity::class.java))
                    finishAffinity()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            when (resultCode) {
                // RESULT_FIRST_USER from the scan screen opens manual entry. Other result codes
                // are ignored.
                RESULT_FIRST_USER -> {
                    startActivity(Intent(this, VerifyEnterManuallyActivity::class.java))
                }
            }
        } else {
            // Results for any other request code are passed to the base class unchanged.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
