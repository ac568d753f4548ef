/*
 * Shows a confirmation text built from the "email" argument and a button that opens an email app.
 * onActivityCreated fills the text and wires the button to openEmailApp in the companion.
 * openEmailApp asks the package manager twice, once for handlers of a mailto: link and once for
 * email-category apps, and merges and dedupes the resulting launch intents. It then picks one of
 * three outcomes: a snackbar on the host LoginActivity2 when nothing is found, a direct launch for
 * one app, or a chooser for several. The fragment needs arguments and must be hosted by
 * LoginActivity2.
 */
package com.welretra.android.shared.ui.login.magiclink

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.extensions.createShareChooser
import app.extensions.viewBinding
import com.welretra.android.R
import com.welretra.android.databinding.FragmentMagicLinkConfirmationBinding
import app.login2.LoginActivity2
import com.google.android.material.snackbar.Snackbar
import app.datetime.BaseApplication
import ui.fragment.base.BaseFragment2

class MagicLinkConfirmationFragment : BaseFragment2<BaseApplication>() {

    /**
     * Bound with the generated bind function, so it reads the view that onCreateView inflates.
     */
    private val binding by viewBinding(FragmentMagicLinkConfirmationBinding::bind)

    private val loginActivity: LoginActivity2
        get() {
            // Throws if the fragment is detached or hosted by an activity other than
            // LoginActivity2.
            return activity as LoginActivity2
        }

    companion object {
        // Collects launch intents of apps handling mailto: links and of email apps, then opens one or offers a chooser
        private fun openEmailApp(fragment: MagicLinkConfirmationFragment, clickedView: View) {
            val activity = fragment.requireActivity()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("mailto:support@helpdesk.example")

            // MATCH_ALL asks the platform not to filter the results, but the constant only exists
            // from API 23 (M), so older versions pass 0. Each resolved activity becomes its
            // package's launch intent, and packages with no launch intent give null and are
            // dropped.
            val mailtoApps = activity.packageManager.queryIntentActivities(
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PackageManager.MATCH_ALL else 0).map {
                activity.packageManager.getLaunchIntentForPackage(it.activityInfo.packageName)
            }.filterNotNull().toMutableList()


            // Email apps that do not register for mailto: links are found through their
            // CATEGORY_APP_EMAIL main activity.
            val emailAppIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL)
            val emailApps = activity.packageManager.queryIntentActivities(emailAppIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PackageManager.MATCH_ALL else 0).map {
                activity.packageManager.getLaunchIntentForPackage(it.activityInfo.packageName)
            }.filterNotNull()

            // An app found by both queries, or for several of its activities, counts once.
            mailtoApps.addAll(emailApps)
            // For example, two mailto: handlers plus one email app that is also one of those
            // handlers give three intents but only two entries.
            val apps = mailtoApps.distinctBy { it.component }

            // The snackbar is anchored to the host activity's content view, so it needs
            // LoginActivity2 as host.
            if (apps.isEmpty()) {
                val snackbar = Snackbar.make(fragment.loginActivity.binding.content, fragment.getString(R.string.cs_login_error_no_email_app), Snackbar.LENGTH_LONG)
                snackbar.show()
                return
            }

            // With a single app there is nothing to choose, so it is launched directly.
            if (apps.size == 1) {
                fragment.startActivity(apps.first())
                return
            }

            val chooserIntent = Intent(Intent.ACTION_MAIN)
            chooserIntent.addCategory(Intent.CATEGORY_APP_EMAIL)

            // The chooser starts from a MAIN/APP_EMAIL intent and is given the package manager, a
            // translated title and the collected intents.
            fragment.startActivity(chooserIntent.createShareChooser(activity.packageManager, fragment.getString(R.string.cs_login_label_choose_email_app), apps))
        }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_magic_link_confirmation, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing Bundle throws, while a Bundle without "email" still reaches the format call.
        val email = (arguments ?: throw IllegalStateException("Required arguments were not given")).getString("email")
        binding.magicLinkSentText.text = getString(R.string.cs_login_label_magic_link_sent, email)
        // openEmailApp lives in the companion, so the fragment is passed to it explicitly.
        binding.openEmailButton.setOnClickListener { openEmailApp(this, it) }
    }
}
