/*
 * Shows a list of assessments as rows. Each row has the section name, a category chip and a
 * comment, plus either an online-assessment status or a score with attachment thumbnails.
 * ListAdapter diffs submitted lists with Assessment.DIFF_CALLBACK, and onBindViewHolder passes
 * each item to bind, which chooses the helper methods by assessment type. Rows read only the first
 * entry of assessmentInstances, which the presenter sorts newest first. A row click goes back to
 * the owning fragment, while an attachment click opens the media preview screen.
 */
package app.syteza

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChipListItemBinding
import app.colors.ChalkColors
import app.datetime.DateTimeFormats
import app.extensions.formatDecimal
import app.mediapreview.MediaAdapter
import app.mediapreview.MediaItem
import com.welretra.android.shared.data.models.GradingScale
import com.welretra.mychalk.R
import com.welretra.mychalk.data.models.Assessment
import com.welretra.mychalk.data.models.AssessmentType
import com.welretra.mychalk.data.models.Section
import com.welretra.mychalk.ui.mediapreview.MyChalkMediaPreviewActivity
import com.welretra.mychalk.ui.screen.syteza.SyteZaFragment

/**
 * sections must contain the section of every assessment shown, because bind looks each one up by
 * sectionId.
 */
class AssessmentAdapter(
    private val fragment: SyteZaFragment,
    private val sections: List<Section>
) : ListAdapter<Assessment, AssessmentAdapter.AssessmentViewHolder>(Assessment.DIFF_CALLBACK) {
    /**
     * Holds one row's binding and its own attachment adapter, which stays with the holder and is
     * refilled on every bind.
     */
    inner class AssessmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ChipListItemBinding.bind(itemView)

        private val attachmentAdapter = MediaAdapter()

        init {
            binding.recyclerView.apply {
                setHasFixedSize(true)

                // Attachments scroll horizontally, and the nested list prefetches three items when
                // the row is about to scroll into view.
                layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false).apply {
                    initialPrefetchItemCount = 3
                }

                adapter = attachmentAdapter
            }
        }

        private fun onAssessmentClick(assessment: Assessment, view: View) {
            fragment.openAssessmentDetail(assessment)
        }

        private fun bindAttachments(assessment: Assessment) {
            // With no instance the attachment strip is hidden, even if the assessment itself has
            // attachments.
            val instance = assessment.assessmentInstances.firstOrNull() ?: run {
                binding.recyclerView.visibility = View.GONE
                return
            }
            // Attachments on the newest instance take priority; only when it has none does the row
            // fall back to those on the assessment.
            val attachments = if (instance.attachments.isNotEmpty()) instance.attachments else assessment.attachments

            if (attachments.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
            } else {
                val items = attachments.map { it.toMedia() }

                binding.recyclerView.visibility = View.VISIBLE
                attachmentAdapter.submitList(items)

                // The handler is replaced on each bind so it captures this row's items.
                // adapterPosition is read when the click happens, so the preview receives the
                // row's current index under EXTRA_ASSESSMENT_INDEX, and the tapped view serves as
                // the shared element for the transition.
                attachmentAdapter.onItemClick = { position, view, name ->
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        fragment.requireActivity(),
                        view,
                        name
                    )

                    val intent = Intent(itemView.context, MyChalkMediaPreviewActivity::class.java)
                        .putExtra(MyChalkMediaPreviewActivity.EXTRA_MEDIA, items as ArrayList<MediaItem>)
                        .putExtra(MyChalkMediaPreviewActivity.EXTRA_MEDIA_INDEX, position)
                        .putExtra(
                            MyChalkMediaPreviewActivity.EXTRA_LISTENER_EXTRAS,
                            bundleOf(
                                SyteZaFragment.EXTRA_ASSESSMENT_INDEX to adapterPosition
                            )
                        )

                    fragment.startActivity(intent, options.toBundle())
                }
            }
        }

        private fun bindCategory(assessment: Assessment) {
            // Observation assessments show no chip.
            if (assessment.type == AssessmentType.OBSERVATION) {
                binding.chip.visibility = View.GONE
            } else {
                with(binding) {
                    val category = assessment.category

                    chip.text = category.name

                    // category.color must be a hex string without '#', such as "3366CC", because
                    // parseColor throws on anything it cannot parse.
                    val color = Color.parseColor("#" + category.color)
                    // An alpha of 25 out of 255 gives the chip a background of roughly 10% opacity
                    // in the same hue as its text.
                    val alphaColor = ColorUtils.setAlphaComponent(color, 25)

                    chip.setTextColor(color)
                    chip.chipBackgroundColor = ColorStateList.valueOf(alphaColor)

                    chip.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Online rows hide the attachment strip and the binary icon. They show the due date and a
         * status badge whose text, color and icon all come from the assessment.
         */
        private fun bindOnlineAssessment(assessment: Assessment, section: Section): Unit = with(binding) {
            recyclerView.visibility = View.GONE

            icon.visibility = View.GONE

            gradeText.visibility = View.VISIBLE
            group.visibility = View.VISIBLE

            dueDateText.text = assessment.getDueDateText(itemView.resources)

            badgeText.text = assessment.getStatusText(itemView.resources)
            badgeText.setTextColor(ContextCompat.getColor(itemView.context, assessment.getStatusTextColor()))

            badgeIcon.setImageResource(assessment.getStatusIcon())

            // Without an instance only the grade text is cleared; the due date and badge set above
            // still show.
            val instance = assessment.assessmentInstances.firstOrNull() ?: run {
                gradeText.text = null
                return
            }

            when {
                // Omitted is checked before the value, so an excluded instance reads as excluded
                // even if it carries a score.
                instance.omitted -> {
                    gradeText.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_mid_contrast_disabled))
                    gradeText.text = itemView.context.getString(R.string.assessment_excluded_title)
                }

                instance.value == null -> {
                    gradeText.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_mid_contrast_disabled))
                    gradeText.text = itemView.context.getString(R.string.assessment_ungraded_title)
                }

                else -> {
                    // The ratio is score over maximum: a value of 8 with outOf 10 gives 0.8, which
                    // is shown as 80 through formatDecimal and colored by colorForFraction(0.8).
                    val ratio = instance.value!! / assessment.outOf

                    // A non-null rawInput builds the level from that input and the ratio;
                    // otherwise the section's grading scale looks it up, and a null level leaves
                    // only the percentage in the text.
                    val level = if (instance.rawInput == null) {
                        section.gradingScale.getLevel(ratio)
                    } else {
                        GradingScale.Level(instance.rawInput!!, ratio)
                    }

                    gradeText.text = if (level == null) {
                        itemView.context.getString(R.string.assessment_graded, ratio.times(100).formatDecimal())
                    } else {
                        itemView.context.getString(
                            R.string.assessment_graded_with_grade,
                            ratio.times(100).formatDecimal(),
                            level.symbol
                        )
                    }

                    gradeText.setTextColor(ChalkColors.instance.colorForFraction(ratio))
                }
            }
        }

        /**
         * The when branches are tried in order: observation beats omitted, and omitted beats
         * ungraded. A binary assessment with no value therefore shows the ungraded text rather
         * than an icon.
         */
        private fun bindScoreDisplay(assessment: Assessment, section: Section): Unit = with(binding) {
            // With no instance, the due date and grade text are cleared and the icon and group are
            // hidden.
            val instance = assessment.assessmentInstances.firstOrNull() ?: run {
                dueDateText.text = null
                gradeText.text = null
                icon.visibility = View.GONE
                group.visibility = View.GONE
                return
            }

            dueDateText.text = assessment.due.toString(DateTimeFormats.dateDisplay)

            when {
                assessment.type == AssessmentType.OBSERVATION -> {
                    gradeText.visibility = View.GONE
                    icon.visibility = View.GONE

                    group.visibility = View.GONE
                }

                instance.omitted -> {
                    gradeText.visibility = View.VISIBLE
                    icon.visibility = View.GONE

                    gradeText.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_mid_contrast_disabled))
                    gradeText.text = itemView.context.getString(R.string.assessment_excluded_title)

                    group.visibility = View.GONE
                }

                instance.value == null -> {
                    gradeText.visibility = View.VISIBLE
                    icon.visibility = View.GONE

                    gradeText.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_mid_contrast_disabled))
                    gradeText.text = itemView.context.getString(R.string.assessment_ungraded_title)

                    group.visibility = View.GONE
                }

                assessment.type == AssessmentType.BINARY -> {
                    gradeText.visibility = View.GONE

                    // Only exactly 0.0 and 1.0 map to the no and yes icons; any other value, such
                    // as 0.5, gets the ungraded icon.
                    val drawable = when (instance.value) {
                        0.0 -> R.drawable.ic_binary_no
                        1.0 -> R.drawable.ic_binary_yes
                        else -> R.drawable.ic_binary_ungraded
                    }

                    icon.setImageResource(drawable)
                    icon.visibility = View.VISIBLE

                    group.visibility = View.GONE
                }

                else -> {
                    gradeText.visibility = View.VISIBLE
                    icon.visibility = View.GONE

                    // Same ratio and level rules as in bindOnlineAssessment, except that the group
                    // stays hidden on score rows.
                    val ratio = instance.value!! / assessment.outOf

                    val level = if (instance.rawInput == null) {
                        section.gradingScale.getLevel(ratio)
                    } else {
                        GradingScale.Level(instance.rawInput!!, ratio)
                    }

                    gradeText.text = if (level == null) {
                        itemView.context.getString(
                            R.string.assessment_graded, ratio.times(100).formatDecimal()
                        )
                    } else {
                        itemView.context.getString(
                            R.string.assessment_graded_with_grade,
                            ratio.times(100).formatDecimal(),
                            level.symbol
                        )
                    }

                    gradeText.setTextColor(ChalkColors.instance.colorForFraction(ratio))

                    group.visibility = View.GONE
                }
            }
        }

        fun bind(assessment: Assessment) {
            // first throws if no section in the list has this assessment's sectionId.
            val section = sections.first { it.id == assessment.sectionId }

            // showSectionName is read at bind time, so a change to it affects only rows bound
            // afterwards.
            if (showSectionName) {
                binding.classNameText.visibility = View.VISIBLE
                binding.classNameText.text = section.subjectName
            } else {
                binding.classNameText.visibility = View.GONE
            }

            binding.caption.text = assessment.name

            bindCategory(assessment)

            // The listener is set again on every bind so a recycled row opens the assessment it
            // now shows.
            binding.root.setOnClickListener { onAssessmentClick(assessment, it) }

            // A non-null comment on the newest instance is used as is. A null one falls back to
            // the assessment's comment, while a blank one is not replaced and hides the comment
            // text.
            val comment = assessment.assessmentInstances.firstOrNull()?.comment ?: assessment.comment

            if (comment.isNullOrBlank()) {
                binding.commentText.visibility = View.GONE
            } else {
                binding.commentText.visibility = View.VISIBLE
                binding.commentText.text = comment
            }

            // The online layout needs both the ONLINE type and onlineAssessment data. Any other
            // combination, including ONLINE without that data, gets the score display and
            // attachments.
            if (assessment.type == AssessmentType.ONLINE && assessment.onlineAssessment != null) {
                bindOnlineAssessment(assessment, section)
            } else {
                bindScoreDisplay(assessment, section)
                bindAttachments(assessment)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssessmentViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return AssessmentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.chip_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AssessmentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Changing this triggers no rebind; rows pick up the new value on their next bind.
     */
    var showSectionName = false
}
