package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThreeTextItemBinding
import app.extensions.formatDecimal
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import com.welretra.mychalk.ui.screen.assessmentdetail.OnlineAssessmentDetailActivity

/**
 * The question overview of the results sheet: number and score of each listed question. The full
 * lists stay in questions and questionInstances, so the sheet's tabs can filter them again. A tap
 * scrolls the results to that question.
 */
class QuestionAdapter(
    private val context: Context,
    val questions: List<Question>,
    val questionInstances: List<QuestionInstance>
) : ListAdapter<Question, QuestionAdapter.QuestionViewHolder>(Question.DIFF_CALLBACK) {

    inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ThreeTextItemBinding.bind(itemView)

        fun bind(question: Question) {
            // Numbered like the results rows: instructions are not counted.
            val number = questions.count { it.ordinal <= question.ordinal && it.type != Question.Type.INSTRUCTION }
            binding.questionNumberText.text = context.getString(R.string.question_header, number)

            val value = questionInstances.firstOrNull { it.questionId == question.id }?.value
            if (value == null) {
                binding.scoreText.text = context.getString(R.string.not_marked)
                binding.scoreText.setTextColor(ContextCompat.getColor(context, R.color.mutedTextColor))
            } else {
                binding.scoreText.text = context.getString(R.string.score, formatDecimal(value), question.outOf)
                binding.scoreText.setTextColor(ContextCompat.getColor(context, R.color.colorTextDark))
            }

            // The results list holds every question in this order, after its header rows.
            itemView.setOnClickListener {
                (context as? OnlineAssessmentDetailActivity)?.showResultsPage(questions.indexOf(question))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        QuestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.three_text_item, parent, false))

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) = holder.bind(getItem(position))
}
