/*
 * Binds one multiple-choice question row in the assessment results list. The shared base fills the
 * header first. The option list is then built from the question's answer options, with the
 * student's chosen index and the correct index parsed from text. Each view creates its option
 * adapter once, using a recycled-view pool that must be assigned before the first bind. Every
 * later bind replaces the adapter's data and redraws it.
 */
package app.assessment.results

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import app.ui.epoxy.ViewBindingModel
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.databinding.ListItemQuestionMultipleChoiceBinding
import com.welretra.mychalk.ui.screen.assessmentdetail.results.OptionsAdapter as MultipleChoiceQuestionAdapter

data class AssessmentResultsMultipleChoiceQuestionModel(
    val assessmentInstance: AssessmentInstance,
    override val question: Question
) : AssessmentResultsQuestionModel<ListItemQuestionMultipleChoiceBinding>(
        R.layout.list_item_question_multiple_choice, ListItemQuestionMultipleChoiceBinding::bind
) {

    /**
     * Must be assigned before the first bind of a fresh view, or the lateinit read throws. Giving
     * every row the same pool lets option rows be reused between questions.
     */
    lateinit var multipleChoiceViewPool: RecyclerView.RecycledViewPool

    override fun bind(holder: ViewBindingModel.ViewBindingHolder<ListItemQuestionMultipleChoiceBinding>) {
        super.bind(holder)

        // No options, or options that are not a list, bind as an empty option list, so the header
        // and the option list are still bound.
        val answerOptions = question.answerOptions as? JsonArray ?: JsonArray()

        val questionInstance = findQuestionInstance(question)

        // The answer holds an option index as text. For example, "2" marks the third option, and a
        // non-numeric or missing answer gives null, so no option is marked as chosen.
        val selectedAnswer = questionInstance?.answer?.toIntOrNull()
        val correctAnswer = question.correctAnswer?.toIntOrNull()

        // Each element is read as a string, and its position is the index that selectedIndex and
        // correctIndex refer to.
        val options = answerOptions.map { answerOption -> answerOption.asString }

        val binding = holder.binding

        bindHeader(binding.questionHeader, binding.bottomPanel, binding.questionHeader.attachmentRecyclerView)

        // A recycled view keeps its adapter, so the layout manager, pool and adapter are only set
        // up for a view that has none yet.
        if (binding.recyclerView.adapter == null) {
            val context = binding.root.context

            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.setRecycledViewPool(multipleChoiceViewPool)
            binding.recyclerView.adapter = MultipleChoiceQuestionAdapter(options, correctAnswer, selectedAnswer)
        }

        (binding.recyclerView.adapter as MultipleChoiceQuestionAdapter).apply {
            // The holder may last have shown a different question, so all three values are
            // replaced on every bind and the whole list is redrawn.
            this.options = options
            this.correctIndex = correctAnswer
            this.selectedIndex = selectedAnswer
            notifyDataSetChanged()
        }
    }
}
