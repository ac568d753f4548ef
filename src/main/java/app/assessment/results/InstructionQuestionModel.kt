/*
 * Epoxy row for an instruction question: it shows the question's content text and binds only the
 * header's attachment list, passing null for the header and frame views.
 */
package app.assessment.results

import app.binding.ListItemQuestionInstructionBinding
import app.ui.epoxy.ViewBindingModel.ViewBindingHolder
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.data.models.Question

data class AssessmentResultsInstructionQuestionModel(
	private val assessmentInstance: AssessmentInstance,
	override val question: Question
) : AssessmentResultsQuestionModel<ListItemQuestionInstructionBinding>(R.layout.list_item_question_instruction, { ListItemQuestionInstructionBinding.bind(it) }) {

	override fun bind(holder: ViewBindingHolder<ListItemQuestionInstructionBinding>) {
		super.bind(holder)

		super.bindHeader(null, null, holder.binding.instructionsAttachmentRecyclerView)

		holder.binding.textView.text = question.content
	}
}
