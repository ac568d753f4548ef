/*
 * Lists the attempts of one assessment for the attempt picker. Each row reads its attempt from the
 * assessment by position and shows a count-down attempt number and the score or a not-marked text.
 * The divider shows only on the attempt whose id was passed in as selected. Tapping a row hands
 * that attempt back to the activity through selectAssessmentInstance.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextImageItemBinding
import app.extensions.formatDecimal
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentInstance
import com.welretra.mychalk.ui.screen.assessmentdetail.attemptpicker.AttemptPickerActivity

/**
 * One row per attempt, newest first and numbered down like the results' attempt row, with its
 * score and a bar on the selected one. A tap returns that attempt to the picker.
 */
internal class AttemptAdapter(
    private val activity: AttemptPickerActivity,
    private val assessment: Assessment,
    private val selectedAssessmentInstanceId: Long
) : RecyclerView.Adapter<AttemptAdapter.AttemptViewHolder>() {

    /**
     * A getter, so each access reads the assessment's current list; the count and the rows come
     * from the same list.
     */
    private val attempts: List<AssessmentInstance> get() = assessment.assessmentInstances

    inner class AttemptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = TextImageItemBinding.bind(itemView)

        fun bind(position: Int) {
            val attempt = attempts[position]
            // Numbers count down from the list size: with 3 attempts, position 0 shows attempt 3
            // and position 2 shows attempt 1.
            binding.attemptNameText.text = activity.getString(R.string.classstream_questionheader_attemptno, attempts.size - position)
            // A null value means unmarked, so the row shows the not-marked text instead of a score
            // out of the assessment's outOf.
            binding.scoreText.text = attempt.value?.let { activity.getString(R.string.score, formatDecimal(it), assessment.outOf) }
                ?: activity.getString(R.string.not_marked)
            // isInvisible keeps the divider's space, so selected and unselected rows lay out the
            // same.
            binding.divider.isInvisible = attempt.id != selectedAssessmentInstanceId
            // Set again on every bind, so a recycled row reports the attempt it now shows.
            itemView.setOnClickListener { activity.selectAssessmentInstance(attempt) }
        }
    }

    override fun getItemCount() = attempts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AttemptViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.text_image_item, parent, false))

    override fun onBindViewHolder(holder: AttemptViewHolder, position: Int) = holder.bind(position)
}
