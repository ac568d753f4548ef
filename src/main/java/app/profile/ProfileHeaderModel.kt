/*
 * Binds one User to the profile_item row through ProfileItemBinding::bind, which the base model
 * uses to wrap the row's view.
 */
package app.profile

import app.binding.ProfileItemBinding
import app.extensions.loadAvatar
import app.ui.epoxy.ViewBindingModel.ViewBindingHolder
import app.ui.epoxy.ViewBindingModel.ViewBindingModelWithFactory
import com.welretra.android.shared.data.models.User
import com.welretra.mychalk.R

/**
 * The profile's first row: the user's avatar (initials until the picture loads) and name.
 */
data class ProfileHeaderModel(val user: User) : ViewBindingModelWithFactory<ProfileItemBinding>(
    R.layout.profile_item,
    ProfileItemBinding::bind
) {
    override fun bind(holder: ViewBindingHolder<ProfileItemBinding>) {
        super.bind(holder)
        // Missing first or last names go in as empty strings, so loadAvatar never gets a null name
        // part.
        holder.binding.avatarImage.loadAvatar(user.avatar, user.firstName.orEmpty(), user.lastName.orEmpty(), 64)
        // Prefers user.name; otherwise joins both parts and trims, so first name "Ada" with no
        // last name shows "Ada", not "Ada ".
        holder.binding.textName.text = user.name ?: "${user.firstName.orEmpty()} ${user.lastName.orEmpty()}".trim()
    }
}
