/*
 * Builds Epoxy models for three fixed FAQ title and text pairs and expands only the entry at
 * selectedItem, which is 0 at start and -1 for none; each click updates it and rebuilds the list.
 */
package com.welretra.mychalk.ui.screen.login.noaccount

import com.airbnb.epoxy.EpoxyController
import com.welretra.mychalk.R
import widget.FaqItemModel

class LoginNoAccountController : EpoxyController() {

    companion object {
        private val faqItems = listOf(
            R.string.faq1_title to R.string.faq1_text,
            R.string.faq2_title to R.string.faq2_text,
            R.string.faq3_title to R.string.faq3_text
        )
    }

    var selectedItem = 0

    override fun buildModels() {
        faqItems.forEachIndexed { i, it ->
            FaqItemModel(it.first, it.second, i == selectedItem).withClickListener { _ ->
                // Tapping the expanded item collapses it, any other item gets expanded
                selectedItem = if (selectedItem == i) -1 else i
                requestModelBuild()
            }
                .id("faq", i.toLong())
                .addTo(this)
        }
    }
}
