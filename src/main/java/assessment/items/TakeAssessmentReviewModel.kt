/*
 * Builds the review entry of the assessment overview list on the shared question overview layout.
 * bind applies the same selection styling as the other overview rows: background, selection
 * indicator and text colors, with a plain outline counter background. It then hides the marks and
 * bookmark views, sets a fixed review title, and picks a review icon by isPageSelected. Nothing
 * here reads question data, so isPageSelected is the only input that changes how the row looks.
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
 * isPageSelected is the sole constructor property, so the generated equals separates instances
 * only by selection state.
 */
data class TakeAssessmentReviewModel(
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

        // Every property touched in one branch is also set in the other, so rebinding these views
        // never leaves stale colors or indicator visibility.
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
        // The review row carries no marks or bookmark, so both stay hidden whatever the selection.
        holder.binding.bookmarkIndicator.visibility = View.GONE

        // Show the title
        holder.binding.titleText.text = context.getString(
            R.string.take_assessment_review_overview_title
        )
        // Selected and unselected states use distinct review icons.
        holder.binding.statusIcon.setImageResource(
            if (isPageSelected) {
                R.drawable.ic_take_assessment_review_selected
            } else {
                R.drawable.ic_take_assessment_review
            }
        )
    }
}
