/*
 * Binds one student row in an Epoxy list: the avatar, full name and owner name come from the
 * Student, while the selection badge and progress spinner follow the two flags.
 */
package adapter

import android.view.View
import androidx.core.view.isVisible
import app.extensions.loadAvatar
import app.ui.epoxy.ViewBindingModel.ViewBindingHolder
import app.ui.epoxy.ViewBindingModel.ViewBindingModelWithFactory
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Student
import app.binding.ConstraintAvatarBinding as ListItemStudentBinding

/**
 * As a data class, equality covers the student and both flags, so toggling either flag makes an
 * unequal model.
 */
data class StudentItem(
    val student: Student,
    val isSelected: Boolean,
    val isLoading: Boolean
) : ViewBindingModelWithFactory<ListItemStudentBinding>(
    R.layout.list_item_student,
    ListItemStudentBinding::bind
) {

    override fun bind(holder: ViewBindingHolder<ListItemStudentBinding>) {
        super.bind(holder)

        val size = 64
        holder.binding.avatarImageView.loadAvatar(student.avatar, student.firstName, student.lastName, size)

        holder.binding.nameText.text = student.fullName
        holder.binding.statusText.text = student.ownerName
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // when selection toggles.
        holder.binding.badge.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        holder.binding.progress.isVisible = isLoading
    }

    override fun toString(): String =
        "StudentModel(student=$student, isStudentSelected=$isSelected, isStudentLoading=$isLoading)"

}
