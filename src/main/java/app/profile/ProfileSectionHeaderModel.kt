package app.profile

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.ui.epoxy.ViewBindingModel.ViewBindingHolder
import app.ui.epoxy.ViewBindingModel.ViewBindingModelWithFactory
import com.welretra.mychalk.R

/**
 * A divider over a group of profile rows, with the group's title when it has one.
 */
data class ProfileSectionHeaderModel(val title: String? = null) : ViewBindingModelWithFactory<ViewBinding>(
    R.layout.list_item_profile_section_header,
    { view -> ViewBinding { view } }
) {
    override fun bind(holder: ViewBindingHolder<ViewBinding>) {
        super.bind(holder)
        val titleView = holder.binding.root.findViewById<TextView>(R.id.header_title)
        titleView.text = title
        titleView.isVisible = title != null
    }
}
