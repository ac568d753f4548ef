/*
 * Binds a title, an optional info line and an optional icon to list_row, and hides the subtitle
 * and icon views when their values are null.
 */
package app.profile

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.binding.ListRowBinding
import app.ui.epoxy.ViewBindingModel.ViewBindingHolder
import app.ui.epoxy.ViewBindingModel.ViewBindingModelWithFactory
import com.welretra.mychalk.R

/**
 * A tappable profile row: a title, an optional detail line and an optional icon.
 */
data class ProfileOptionModel(
    val title: String,
    val info: String? = null,
    @DrawableRes val iconRes: Int? = null
) : ViewBindingModelWithFactory<ListRowBinding>(R.layout.list_row, ListRowBinding::bind) {

    override fun bind(holder: ViewBindingHolder<ListRowBinding>) {
        super.bind(holder)
        holder.binding.textTitle.text = title
        holder.binding.textSubtitle.text = info
        // Visibility is set on every bind, so a row view bound earlier with info doesn't keep
        // showing an empty subtitle.
        holder.binding.textSubtitle.isVisible = info != null
        // Only a present icon is loaded; with null the old image stays in the view, but the next
        // line hides it.
        iconRes?.let { holder.binding.imageIcon.setImageResource(it) }
        holder.binding.imageIcon.isVisible = iconRes != null
    }
}
