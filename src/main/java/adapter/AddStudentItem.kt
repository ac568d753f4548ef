/*
 * Renders the add-students row of an Epoxy list from list_item_add_student, using the
 * image-and-text binding; the selected flag is its only state.
 */
package adapter

import app.ui.epoxy.ViewBindingModel.ViewBindingHolder
import app.ui.epoxy.ViewBindingModel.ViewBindingModelWithFactory
import com.welretra.mychalk.R
import app.binding.ImageTextItemBinding as ListItemAddStudentBinding

class AddStudentItem(
    val selected: Boolean
) : ViewBindingModelWithFactory<ListItemAddStudentBinding>(
    R.layout.list_item_add_student,
    ListItemAddStudentBinding::bind
) {

    override fun bind(holder: ViewBindingHolder<ListItemAddStudentBinding>) {
        super.bind(holder)
        // The selected flag picks which label string resource is read from the row's own context.
        holder.binding.label.text = holder.binding.root.context.getString(
            if (selected) R.string.add_students_label_selected else R.string.add_students_label
        )
    }

}
