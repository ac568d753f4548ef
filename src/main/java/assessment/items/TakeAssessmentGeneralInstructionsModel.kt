/*
 * Builds the general-instructions row of the assessment overview list. It reuses the question
 * overview layout through a view-binding model. bind first styles the row by isPageSelected:
 * background, selection indicator and text colors. It then hides the marks and bookmark views and
 * sets a fixed title, plus an instructions icon that also follows isPageSelected. No question data
 * is involved, so the row's only varying input is isPageSelected.
 */
package assessment.items

import android.graphics.Color
import android.view.View
import com.welretra.mychalk.R
import app.binding.ListItemTakeAssessmentQuestionOverviewQuestionBinding
import app.ui.epoxy.ViewBindingModel
import app.ui.epoxy.ViewBindingModel.ViewBindingHolder
import androidx.core.content.ContextCompat

/**
 * As a data class property, isPageSelected drives the generated equals and hashCode, so two of
 * these models compare unequal only when their selection differs.
 */
data class TakeAssessmentGeneralInstructionsModel(
    private val isPageSelected: Boolean
) : ViewBindingModel.ViewBindingModelWithFactory<ListItemTakeAssessmentQuestionOverviewQuestionBinding>(
    R.layout.list_item_take_assessment_question_overview_question,
    ListItemTakeAssessmentQuestionOverviewQuestionBinding::bind
) {
    override fun bind(holder: ViewBindingHolder<ListItemTakeAssessmentQuestionOverviewQuestionBinding>) {
        super.bind(holder)

        // Get the context
        val context = holder.binding.root.context

        // Set the icon
        holder.binding.counterBackground.setImageResource(R.drawable.ic_circle_outline)

        // Both branches set the same background, indicator and text-color properties, so no
        // styling from an earlier bind of these views is left behind whichever branch runs.
        holder.binding.root.apply {
            if (isPageSelected) {
                setBackgroundColor(
                    ContextCompat.getColor(context, R.color.colorOverviewItemBackgroundSelected)
                )

                // Show the selection indicator
                holder.binding.selectionIndicator.visibility = View.VISIBLE

                val color = ContextCompat.getColor(context, R.color.colorItemTextSelected)
                holder.binding.titleText.setTextColor(color)
                holder.binding.marksText.setTextColor(color)
            } else {
                setBackgroundColor(Color.WHITE)

                // Hide the selection indicator
                holder.binding.selectionIndicator.visibility = View.GONE

                holder.binding.titleText.setTextColor(
                    ContextCompat.getColor(context, R.color.colorTextSecondaryDark)
                )
                holder.binding.marksText.setTextColor(
                    ContextCompat.getColor(context, R.color.colorTextSecondaryLight)
                )
            }
        }

        // Hide the marks and bookmark views
        holder.binding.marksText.visibility = View.GONE
        // This row never shows marks or a bookmark, so both are hidden unconditionally after the
        // selection styling.
        holder.binding.bookmarkIndicator.visibility = View.GONE

        // Show the title
        holder.binding.titleText.text = context.getString(
            R.string.take_assessment_general_instruction_overview_title
        )

        // The icon follows the same selection flag as the background.
        holder.binding.statusIcon.setImageResource(
            if (isPageSelected) {
                R.drawable.ic_take_assessment_instructions_selected
            } else {
                R.drawable.ic_take_assessment_instructions
            }
        )
    }
}
