/*
 * Offers to send a magic link to the email from the arguments, or to switch to the password
 * screen. As an MVP view, it resolves its presenter through Koin and hands it the email in init
 * once the text and listeners are set. It exposes the send button's clicks as an Observable and
 * implements the MagicLinkOptionView callbacks for loading, success and error. A single
 * ProgressDialog field is dismissed and cleared on success, on error and when the view is
 * destroyed. Success and the password button both move on through the host LoginActivity2.
 */
package com.welretra.android.shared.ui.login.magiclink

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.extensions.showFragmentError
import app.extensions.viewBinding
import app.login3.MagicLinkOptionPresenter
import app.login3.MagicLinkOptionView
import com.welretra.android.R
import com.welretra.android.databinding.FragmentMagicLinkOptionBinding
import app.login2.LoginActivity2
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import org.koin.android.ext.android.get
import app.datetime.BaseApplication
import ui.fragment.base.BaseMvpFragment

class MagicLinkOptionFragment : BaseMvpFragment<BaseApplication, MagicLinkOptionView, MagicLinkOptionPresenter>(), MagicLinkOptionView {

    private val binding by viewBinding(FragmentMagicLinkOptionBinding::bind)

    /**
     * This is set by showLoading, and every other callback here dismisses it and sets it back to
     * null.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Made on each request, for the button of the view of the moment: back from a later step the
     * button is a new view.
     */
    private val clickObservable: Observable<Unit> get() = binding.magicLinkButton.clicks()

    /**
     * Throws if the fragment is detached or hosted by an activity other than LoginActivity2.
     */
    private val loginActivity: LoginActivity2
        get() {
            return activity as LoginActivity2
        }

    override fun createPresenter(): MagicLinkOptionPresenter {
        // get() resolves the presenter from the Koin container.
        return get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_magic_link_option, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both a missing Bundle and a missing "email" key throw, so the presenter never gets a
        // null email.
        val email = (arguments ?: throw IllegalStateException("Required arguments were not given")).getString("email")
                ?: throw IllegalStateException("Required arguments were not given")

        binding.descriptionText.text = getString(R.string.cs_login_label_magic_link_option_description, email)

        // Expands the host's app bar.
        loginActivity.binding.appBar.setExpanded(true)
        binding.typePasswordButton.setOnClickListener { onPasswordButtonClicked(it) }

        // init runs last, after the description and the password listener are in place.
        presenter.init(email)
    }

    private fun onPasswordButtonClicked(view: View) {
        // The click is tracked through the presenter's analyticsManager before switching screens.
        presenter.analyticsManager.trackEvent("type_password_button_clicked")
        loginActivity.showPasswordScreen()
    }

    override val sendMagicLinkClicks: Observable<Unit>
        get() = clickObservable

    override fun showSuccess() {
        progressDialog?.dismiss()
        progressDialog = null
        loginActivity.showMagicLinkConfirmation()
    }

    override fun showLoading() {
        // Dismissing first keeps a repeated call from stacking two dialogs. The new one is
        // indeterminate and cannot be cancelled by the user.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog.show(context, null, getString(R.string.cs_login_label_magic_link_sending), true, false)
    }

    override fun onDestroyView() {
        // The dialog would outlive this view; the request's own subscriptions end with it.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    override fun showError(throwable: Throwable) {
        progressDialog?.dismiss()
        progressDialog = null
        // The error is shown against the host activity's content view.
        showFragmentError(throwable, loginActivity.binding.content)
    }
}
