/*
 * Renders one section card. The subject name is the caption, and the section and teacher names
 * form the subtitle. The title holds the section average, with the grading scale's symbol added
 * when the scale has a level for it.
 */
package grades

import app.extensions.formatDecimal
import app.ui.epoxy.ViewBindingHolder
import app.ui.epoxy.ViewBindingModelWithFactory
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Section
import app.binding.ConstraintImageBinding as ListItemSectionGradeBinding

data class SectionGradeModel(
    val section: Section
) : ViewBindingModelWithFactory<ListItemSectionGradeBinding>(
    R.layout.list_item_section_grade,
    ListItemSectionGradeBinding::bind
) {

    override fun bind(holder: ViewBindingHolder<ListItemSectionGradeBinding>) {
        super.bind(holder)

        holder.binding.apply {
            val resources = root.resources

            captionText.text = section.subjectName

            subtitleText.text = resources.getString(
                R.string.section_format,
                section.name,
                section.teacher.name
            )

            // A missing average shows the not-set text rather than a number.
            titleText.text = if (section.average == null) {
                resources.getString(R.string.grade_not_set)
            } else {
                // The percentage average is divided by 100 before lookup, so 92 is queried as
                // 0.92. A null level falls back to the number alone.
                val level = section.gradingScale.getLevel(section.average / 100)
                if (level == null) {
                    resources.getString(R.string.grade_ungraded, section.average.formatDecimal())
                } else {
                    resources.getString(
                        R.string.grade_graded,
                        section.average.formatDecimal(),
                        level.symbol
                    )
                }
            }
        }

    }
}
