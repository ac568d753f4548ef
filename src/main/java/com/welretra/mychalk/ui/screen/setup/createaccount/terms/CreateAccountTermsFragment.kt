/*
 * Runs the terms step: continue stays disabled until the terms box is checked. A click submits the
 * account through the hosting CreateAccountActivity, passing the email box's state at that moment.
 */
package com.welretra.mychalk.ui.screen.setup.createaccount.terms

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.welretra.mychalk.R
import com.welretra.mychalk.ui.screen.setup.createaccount.CreateAccountActivity

/**
 * The last step: the terms must be accepted before the account is created; the email opt-in is
 * sent with it.
 */
class CreateAccountTermsFragment : Fragment(R.layout.fragment_create_account_terms) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val terms = view.findViewById<CheckBox>(R.id.terms_check_box)
        val marketing = view.findViewById<CheckBox>(R.id.email_check_box)
        val button = view.findViewById<Button>(R.id.continue_button)
        // The listener fires only on changes, so the button is first set from the box's current
        // state.
        button.isEnabled = terms.isChecked
        terms.setOnCheckedChangeListener { _, checked -> button.isEnabled = checked }
        button.setOnClickListener {
            (requireActivity() as CreateAccountActivity).submitAccount(marketing.isChecked)
        }
    }
}
