/*
 * Binds a free-text question row. The shared base fills the header, and the row then shows either
 * the student's answer or a placeholder view when there is none.
 */
package app.assessment.results

import app.ui.epoxy.ViewBindingModel
import android.view.View
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.data.models.Question
import app.binding.IncludedLinearBinding as ListItemQuestionShortLongBinding

data class AssessmentResultsShortLongQuestionModel(
        val assessmentInstance: AssessmentInstance,
        override val question: Question
) : AssessmentResultsQuestionModel<ListItemQuestionShortLongBinding>(R.layout.list_item_question_short_long, ListItemQuestionShortLongBinding::bind) {

    override fun bind(holder: ViewBindingModel.ViewBindingHolder<ListItemQuestionShortLongBinding>) {
        super.bind(holder)

        val questionInstance = findQuestionInstance(question)

        val binding = holder.binding

        // The topPanel binding is passed as the footer panel, so it receives the marker's comment.
        bindHeader(binding.questionHeader, binding.topPanel, binding.questionHeader.attachmentRecyclerView)

        // A null or blank answer shows secondaryText and hides primaryText. Both views are set on
        // every bind because a recycled view may have shown the other state.
        if (questionInstance?.answer.isNullOrBlank()) {
            binding.primaryText.visibility = View.GONE
            binding.secondaryText.visibility = View.VISIBLE
        } else {
            binding.primaryText.visibility = View.VISIBLE
            binding.secondaryText.visibility = View.GONE
            binding.primaryText.text = questionInstance?.answer
        }
    }
}
