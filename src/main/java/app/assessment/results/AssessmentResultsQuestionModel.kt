/*
 * Shared base for the result rows. It records the bound root view, fills the horizontal attachment
 * strip, and fills the header with the question number, content, score and the first marker
 * comment. The fragment, questions and questionInstances fields are lateinit, so they must be set
 * before bind runs. Subclasses call super.bind and then bindHeader with panels from their own
 * layouts. Tapping an attachment opens the media preview activity with a shared-element
 * transition.
 */
package app.assessment.results

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.colors.ScoreColors
import app.extensions.formatDecimal
import app.ui.epoxy.ViewBindingModel
import app.mediapreview.Media
import app.mediapreview.MediaListAdapter
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Question
import com.welretra.mychalk.data.models.QuestionInstance
import app.binding.ItemHeaderBinding as IncludedFrameTextBinding
import app.binding.ItemFooterBinding as IncludedLinearRecyclerPanelBinding
import com.welretra.mychalk.ui.mediapreview.MyChalkMediaPreviewActivity
import com.welretra.mychalk.ui.screen.assessmentdetail.results.AssessmentResultsFragment

abstract class AssessmentResultsQuestionModel<T : ViewBinding>(layoutRes: Int, factory: (View) -> T) :
    ViewBindingModel.ViewBindingModelWithFactory<T>(layoutRes, factory) {

    /**
     * The question this row shows. Subclasses supply it through their constructors.
     */
    protected abstract val question: Question

    /**
     * Used to launch the preview. It must be attached to an activity when an attachment is tapped,
     * because requireActivity throws otherwise.
     */
    lateinit var fragment: AssessmentResultsFragment

    /**
     * Every question of the assessment. It is used here only to work out this question's displayed
     * number.
     */
    lateinit var questions: List<Question>

    /**
     * The student's per-question records, matched to questions by questionId.
     */
    lateinit var questionInstances: List<QuestionInstance>

    /** The row's view while bound, for the media preview's thumbnail hand-off; null otherwise. */
    var boundView: View? = null

    override fun bind(holder: ViewBindingModel.ViewBindingHolder<T>) {
        super.bind(holder)
        boundView = holder.binding.root
    }

    override fun unbind(holder: ViewBindingModel.ViewBindingHolder<T>) {
        super.unbind(holder)
        boundView = null
    }

    /**
     * If either panel is null, or the question is an instruction, only the attachment strip is
     * bound.
     */
    protected fun bindHeader(headerPanel: IncludedLinearRecyclerPanelBinding?, footerPanel: IncludedFrameTextBinding?, attachmentRecyclerView: RecyclerView) {
        val context = attachmentRecyclerView.context

        // The strip is configured once per view. Later binds only submit a new media list and
        // listener.
        if (attachmentRecyclerView.adapter == null) {
            attachmentRecyclerView.setHasFixedSize(true)

            attachmentRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false).apply {
                // Sets how many thumbnails are prefetched when this strip is nested inside the
                // scrolling results list.
                initialPrefetchItemCount = 3
            }

            attachmentRecyclerView.adapter = MediaListAdapter()
        }

        // Rows without attachments hide the strip, so no empty gap is left.
        if (question.attachments.isEmpty()) {
            attachmentRecyclerView.visibility = View.GONE
        } else {
            attachmentRecyclerView.visibility = View.VISIBLE

            val media = question.attachments.map { it.toMedia() }

            (attachmentRecyclerView.adapter as MediaListAdapter).apply {
                submitList(media)
                // The listener is replaced on every bind, so a tap always opens this question's
                // media. The extras carry the tapped index and this model's id.
                onItemClick = { mediaPosition, transitionView, transitionName ->
                    val intent = Intent(context, MyChalkMediaPreviewActivity::class.java)
                            .putExtra("media", media as ArrayList<Media>)
                            .putExtra("media_index", mediaPosition)
                            .putExtra("listener_extras", bundleOf(
                                    "model_id" to id(),
                                    "file_upload_question" to false
                            ))

                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        fragment.requireActivity(),
                        transitionView,
                        transitionName
                    )

                    fragment.startActivity(intent, options.toBundle())
                }
            }
        }

        if (question.type != Question.Type.INSTRUCTION && headerPanel != null && footerPanel != null) {
            // Instructions are not numbered, so only real questions up to this one are counted
            val questionNumber = questions.count { it.ordinal <= question.ordinal && it.type != Question.Type.INSTRUCTION }
            val questionInstance = findQuestionInstance(question)

            val value = questionInstance?.value

            // For example, with an instruction at ordinal 1 and questions at ordinals 2 and 3, the
            // question at ordinal 3 counts as 2.
            headerPanel.primaryText.text = context.getString(R.string.question_header, questionNumber)
            headerPanel.secondaryText.text = question.content

            // A missing value means the question has not been marked, so the header shows muted
            // "not marked" text instead of a score.
            if (value == null) {
                headerPanel.tertiaryText.text = context.getString(R.string.not_marked)
                headerPanel.tertiaryText.setTextColor(ContextCompat.getColor(context, R.color.mutedTextColor))
            } else {
                // The fraction of the maximum chooses the score colour. For example, a value of
                // 7.5 with outOf 10 gives 0.75.
                val grade = value / question.outOf

                headerPanel.tertiaryText.text = context.getString(R.string.score, formatDecimal(value), question.outOf)
                headerPanel.tertiaryText.setTextColor(ScoreColors.colorForFraction(grade))
            }

            // Only the first comment is shown. A missing or blank comment hides the footer text,
            // and both branches set visibility because views are recycled.
            val comment = questionInstance?.comments?.firstOrNull()?.content

            if (comment.isNullOrBlank()) {
                footerPanel.textView.visibility = View.GONE
            } else {
                footerPanel.textView.visibility = View.VISIBLE
                footerPanel.textView.text = questionInstance?.comments?.firstOrNull()?.content
            }
        }
    }

    /**
     * A linear scan that returns the first record with a matching id, or null when the student has
     * no record for this question.
     */
    protected fun findQuestionInstance(question: Question): QuestionInstance? {
        for (questionInstance in questionInstances) {
            if (questionInstance.questionId == question.id)
                return questionInstance
        }

        return null
    }
}
