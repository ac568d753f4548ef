/*
 * Epoxy view model for one grading-period row: the period name, an optional date range, and the
 * grade with its scale symbol. A chip and a darker background appear only when today lies within
 * the range. bind sets visibility and background in both branches, so a recycled view does not
 * keep the previous row's state. section must be assigned before bind runs on a row that has a
 * grade.
 */
package grades

import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import app.datetime.DateTimeFormats
import app.extensions.formatDecimal
import app.ui.epoxy.ViewBindingHolder
import app.ui.epoxy.ViewBindingModelWithFactory
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Section
import app.binding.ChipItemBinding as ListItemGradeRowBinding
import org.joda.time.LocalDate

data class GradeRowModel(
    val name: String?,
    val grade: Double?,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    val isNested: Boolean = false
) : ViewBindingModelWithFactory<ListItemGradeRowBinding>(
    R.layout.list_item_grade_row,
    ListItemGradeRowBinding::bind
) {
    /**
     * Not a constructor property, so it is outside data-class equality. It is read only when grade
     * is non-null, and reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var section: Section


    override fun bind(holder: ViewBindingHolder<ListItemGradeRowBinding>) {
        super.bind(holder)

        with(holder.binding) {
            val context = root.context
            val resources = context.resources

            // A null name shows the all-year label instead.
            textDetail.text = name ?: resources.getString(R.string.grading_period_all_year)

            // A range needs both dates. If either is missing, the row is shown as not current.
            if (startDate == null || endDate == null) {
                textTitle.isVisible = false
                chipTag.isVisible = false
                root.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground))
            } else {
                textTitle.isVisible = true
                textTitle.text = resources.getString(
                    R.string.grading_period_range,
                    startDate.toString(DateTimeFormats.dateDisplayWithYear),
                    endDate.toString(DateTimeFormats.dateDisplayWithYear)
                )

                // The date comes from the device's default zone at bind time, so the highlight
                // changes only when the row is bound again.
                val today = LocalDate.now()
                // The range includes both endpoints, so a period ending today is still
                // highlighted. A startDate after endDate gives an empty range, and the row is
                // never highlighted.
                if (today in startDate..endDate) {
                    chipTag.isVisible = true
                    root.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDarkBackground))
                } else {
                    chipTag.isVisible = false
                    root.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground))
                }
            }
            imageIcon.isVisible = isNested

            if (grade == null) {
                textSubtitle.text = resources.getString(R.string.grade_not_set)
            } else {
                // grade is a percentage but the scale is queried with a fraction, so 87.5 is
                // looked up as 0.875.
                val level = section.gradingScale.getLevel(grade / 100)
                // If no level matches, only the formatted number is shown, without a symbol.
                textSubtitle.text =
                    if (level == null) {
                        resources.getString(
                            R.string.grade_ungraded,
                            grade.formatDecimal(),
                        )
                    } else {
                        resources.getString(
                            R.string.grade_graded,
                            grade.formatDecimal(),
                            level.symbol
                        )
                    }
            }

        }
    }
}
