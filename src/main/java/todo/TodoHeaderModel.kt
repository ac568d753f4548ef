/*
 * Describes a to-do section header for one of three states, with a state-specific icon, title,
 * color and item count. bind maps the type to resource ids through when expressions, and equality
 * and hashing cover only the type and the count.
 */
package todo

import androidx.core.content.ContextCompat
import app.ui.epoxy.ViewBindingModel.ViewBindingHolder
import app.ui.epoxy.ViewBindingModel.ViewBindingModelWithFactory
import com.welretra.mychalk.R
import com.welretra.mychalk.databinding.ListItemTodoHeaderBinding

class TodoHeaderModel(
    private val type: HeaderType,
    private val count: Int,
) : ViewBindingModelWithFactory<ListItemTodoHeaderBinding>(
    R.layout.list_item_todo_header,
    ListItemTodoHeaderBinding::bind,
) {

    override fun bind(holder: ViewBindingHolder<ListItemTodoHeaderBinding>) {
        super.bind(holder)
        val context = holder.binding.root.context
        holder.binding.headerIcon.setImageResource(
            when (type) {
                HeaderType.OVERDUE -> R.drawable.ic_calendar_remove_24px
                HeaderType.AVAILABLE -> R.drawable.ic_calendar_check_24px
                HeaderType.UPCOMING -> R.drawable.ic_calendar_clock_24px
            }
        )
        holder.binding.headerTitle.text = context.getString(
            when (type) {
                HeaderType.OVERDUE -> R.string.todo_header_overdue
                HeaderType.AVAILABLE -> R.string.todo_header_due
                HeaderType.UPCOMING -> R.string.todo_header_upcoming
            }
        )
        // One color resource serves both the title text and the chip background, so the two always
        // match; for OVERDUE both use red_600.
        val colorRes = when (type) {
            HeaderType.OVERDUE -> R.color.red_600
            HeaderType.AVAILABLE -> R.color.green_600
            HeaderType.UPCOMING -> R.color.amber_600
        }
        holder.binding.headerTitle.setTextColor(ContextCompat.getColor(context, colorRes))
        // The count is shown as plain decimal text, e.g. 12 becomes "12", with no cap applied.
        holder.binding.countChip.text = count.toString()
        holder.binding.countChip.setChipBackgroundColorResource(colorRes)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TodoHeaderModel) return false
        if (type != other.type) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Example: a count of 5 gives 31 * type.hashCode() + 5.
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "TodoHeaderModel(type=$type, count=$count)"
    }

    /**
     * The when blocks in bind have no else branch, so a new constant needs a branch in each of the
     * three, or compilation fails.
     */
    enum class HeaderType {
        OVERDUE,
        AVAILABLE,
        UPCOMING,
    }
}
