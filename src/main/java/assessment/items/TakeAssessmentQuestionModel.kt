/*
 * Builds one overview-list row for a question. It first applies selection styling, including the
 * counter background, and hides marks and bookmark by default. An instruction-type question then
 * gets only a fixed title and an instructions icon. Any other question gets a running number, a
 * status icon from its matching QuestionInstance, a pluralised marks label and a bookmark
 * indicator. allQuestions must be assigned before bind runs for a non-instruction question.
 * Otherwise reading it throws UninitializedPropertyAccessException.
 */
package assessment.items

import android.graphics.Color
import android.view.View
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import app.binding.ListItemTakeAssessmentQuestionOverviewQuestionBinding
import app.ui.epoxy.ViewBindingModel
import app.ui.epoxy.ViewBindingModel.ViewBindingHolder
import androidx.core.content.ContextCompat

data class TakeAssessmentQuestionModel(
    val question: Question,
    val questionInstances: List<QuestionInstance>,
    val isPageSelected: Boolean
) : ViewBindingModel.ViewBindingModelWithFactory<ListItemTakeAssessmentQuestionOverviewQuestionBinding>(
    R.layout.list_item_take_assessment_question_overview_question,
    ListItemTakeAssessmentQuestionOverviewQuestionBinding::bind
) {

    /**
     * Declared outside the primary constructor, so it is excluded from equals, hashCode and copy;
     * a copy() result has it uninitialized until assigned again.
     */
    lateinit var allQuestions: List<Question>

    /**
     * The displayed number counts allQuestions entries with id > 0, ordinal at or below this
     * question's, and a non-instruction type. For example, ordinals 1 (instruction), 2 and 3
     * (questions) give question 3 the number 2.
     */
    override fun bind(holder: ViewBindingHolder<ListItemTakeAssessmentQuestionOverviewQuestionBinding>) {
        super.bind(holder)

        // Get the context
        val context = holder.binding.root.context

        // Kept for the getQuantityString calls that format the marks label.
        val resources = context.resources

        // Unlike the instruction and review rows, the counter background here also switches with
        // selection.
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
                holder.binding.counterBackground.setImageResource(R.drawable.ic_take_assessment_question_counter_bg_selected)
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
                holder.binding.counterBackground.setImageResource(R.drawable.ic_circle_outline)
            }
        }

        // Hide the marks and bookmark views
        holder.binding.marksText.visibility = View.GONE
        // These are the defaults; the non-instruction branch below turns marks back on and may
        // show the bookmark.
        holder.binding.bookmarkIndicator.visibility = View.GONE

        // Check if the question is an instruction question
        if (question.type == Question.Type.INSTRUCTION) {
            // Show the title
            holder.binding.titleText.text = context.getString(
                R.string.take_assessment_instruction_overview_title
            )
            holder.binding.statusIcon.setImageResource(
                if (isPageSelected) {
                    R.drawable.ic_take_assessment_instructions_selected
                } else {
                    R.drawable.ic_take_assessment_instructions
                }
            )
        } else {
            // Show the question number, counting only non-instruction questions
            holder.binding.titleText.text = context.getString(
                R.string.take_assessment_question_title_overview_format,
                allQuestions.count { it.id > 0L && it.ordinal <= question.ordinal && it.type != Question.Type.INSTRUCTION }
            )

            // Find the instance for this question
            val questionInstance = questionInstances.find { it.questionId == question.id }

            // Check if the question instance is complete
            if (question.isComplete(questionInstance)) {
                // A completed question shows the same icon whether or not its page is selected.
                // questionInstance is null when no instance matches question.id, and that null is
                // passed straight to isComplete.
                holder.binding.statusIcon.setImageResource(R.drawable.ic_take_assessment_question_status_completed)
            } else {
                // Only incomplete questions distinguish selected from unselected in the status
                // icon.
                holder.binding.statusIcon.setImageResource(
                    if (isPageSelected) {
                        R.drawable.ic_take_assessment_question_status_selected
                    } else {
                        R.drawable.ic_take_assessment_question_status
                    }
                )
            }

            // Set the question marks
            holder.binding.marksText.visibility = View.VISIBLE
            // outOf serves twice, as the quantity that picks the plural form and as the number
            // formatted into it. For example, 1 can choose a singular form and 5 a plural one.
            holder.binding.marksText.text = if (question.isBonus) {
                resources.getQuantityString(
                    R.plurals.take_assessment_question_overview_marks_formatted_bonus,
                    question.outOf,
                    question.outOf
                )
            } else {
                resources.getQuantityString(
                    R.plurals.take_assessment_question_overview_marks_formatted,
                    question.outOf,
                    question.outOf
                )
            }
            // Comparing to true makes a missing instance (null) hide the bookmark just as an
            // unbookmarked one does.
            holder.binding.bookmarkIndicator.visibility = if (questionInstance?.isBookmarked == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
