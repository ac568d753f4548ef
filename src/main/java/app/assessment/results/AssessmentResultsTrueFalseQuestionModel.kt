/*
 * Binds a true/false question row using the same option adapter as multiple choice, with two fixed
 * options. The stored "T" and "F" answers are mapped to option indices 0 and 1. The adapter is
 * created once per view, with a shared pool, and its data is replaced on every bind.
 */
package app.assessment.results

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.epoxy.ViewBindingModel
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.data.models.Question
import app.binding.LinearIncludeListBinding as ListItemQuestionTrueFalseBinding
import com.welretra.mychalk.ui.screen.assessmentdetail.results.OptionsAdapter as MultipleChoiceQuestionAdapter

data class AssessmentResultsTrueFalseQuestionModel(
    val assessmentInstance: AssessmentInstance,
    override val question: Question
) : AssessmentResultsQuestionModel<ListItemQuestionTrueFalseBinding>(
        R.layout.list_item_question_true_false, ListItemQuestionTrueFalseBinding::bind
) {

    /**
     * Must be assigned before the first bind of a fresh view, or the lateinit read throws.
     */
    lateinit var multipleChoiceViewPool: RecyclerView.RecycledViewPool

    override fun bind(holder: ViewBindingModel.ViewBindingHolder<ListItemQuestionTrueFalseBinding>) {
        super.bind(holder)

        val questionInstance = findQuestionInstance(question)

        // Answers are stored as "T"/"F" and map to the option indices below
        val selectedAnswer = when (questionInstance?.answer) {
            "T" -> 0
            "F" -> 1
            else -> null
        }

        // Uses the same mapping as the selected answer. Any value other than exactly "T" or "F"
        // gives null, so no option is marked correct.
        val correctAnswer = when (question.correctAnswer) {
            "T" -> 0
            "F" -> 1
            else -> null
        }

        // The order must match the mapping above, with index 0 for true and index 1 for false.
        val options = listOf("True", "False")

        val binding = holder.binding

        // binding.footer supplies the header texts and the attachment strip, while binding.header
        // receives the comment text.
        bindHeader(binding.footer, binding.header, binding.footer.attachmentRecyclerView)

        // The layout manager and adapter are set together here, so a non-null layout manager means
        // this view is already configured.
        if (binding.list.layoutManager == null) {
            val context = binding.list.context

            binding.list.layoutManager = LinearLayoutManager(context)
            binding.list.setRecycledViewPool(multipleChoiceViewPool)
            binding.list.adapter = MultipleChoiceQuestionAdapter(options, correctAnswer, selectedAnswer)
        }

        (binding.list.adapter as MultipleChoiceQuestionAdapter).apply {
            // The recycled adapter may hold another question's state, so its values are replaced
            // and redrawn on every bind.
            this.options = options
            this.correctIndex = correctAnswer
            this.selectedIndex = selectedAnswer
            notifyDataSetChanged()
        }
    }
}
